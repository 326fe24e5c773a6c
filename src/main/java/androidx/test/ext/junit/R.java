package androidx.test.ext.junit;

public final class R {

  public static final class id {
    public static final int view_tree_lifecycle_owner = 0x7f0b0464;

    private id() {
    }
  }

  public static final class style {
    public static final int WhiteBackgroundDialogTheme = 0x7f160374;

    public static final int WhiteBackgroundTheme = 0x7f160375;

    private style() {
    }
  }

  private R() {
  }

}
