import java.io.*;
import java.nio.file.*;
import java.util.*;

/**
 * Writes a slim R class for each AAR that has an R.txt: only the symbols that the library declares, with the
 * values that aapt gave them in the app's resource table (the app's R.txt), as an Android Gradle build does.
 * Usage: java LibraryR.java APP_R_TXT AAR_DIR OUT_DIR APP_PACKAGE
 *   AAR_DIR holds one exploded AAR a folder (AndroidManifest.xml with package=, R.txt).
 */
public class LibraryR {
  public static void main(String[] args) throws IOException {
    Map<String, String> app = new HashMap<>();
    for (String line : Files.readAllLines(Paths.get(args[0]))) {
      String[] p = line.split(" ", 4);
      if (p.length == 4) app.put(p[1] + " " + p[2], line.substring(p[0].length() + p[1].length() + p[2].length() + 3));
    }
    Path out = Paths.get(args[2]);
    Set<String> done = new HashSet<>(Set.of(args[3]));
    try (DirectoryStream<Path> aars = Files.newDirectoryStream(Paths.get(args[1]))) {
      for (Path aar : aars) {
        Path rtxt = aar.resolve("R.txt"), manifest = aar.resolve("AndroidManifest.xml");
        if (!Files.isRegularFile(rtxt) || Files.size(rtxt) == 0 || !Files.isRegularFile(manifest)) continue;
        String pkg = Files.readString(manifest).replaceAll("(?s).*?<manifest[^>]*?package=\"([^\"]+)\".*", "$1");
        if (!done.add(pkg)) continue;
        write(out, pkg, Files.readAllLines(rtxt), app);
      }
    }
  }

  static void write(Path out, String pkg, List<String> symbols, Map<String, String> app) throws IOException {
    Map<String, StringBuilder> types = new TreeMap<>();
    for (String line : symbols) {
      String[] p = line.split(" ", 4);
      if (p.length < 3) continue;
      String value = app.get(p[1] + " " + p[2]);
      if (value == null && p[1].equals("styleable") && p[2].contains("_android_")) {
        // a framework attr newer than API 29 (android:lStar) was dropped from the styleable (see
        // patch-aar-res.sh); the library's own attr of that name, where it has one, takes its index
        value = app.get("styleable " + p[2].replace("_android_", "_"));
      }
      if (value == null) continue; // dropped for the API-29 framework (see patch-aar-res.sh)
      types.computeIfAbsent(p[1], t -> new StringBuilder())
          .append("    public static final ").append(p[0]).append(' ').append(p[2]).append(" = ")
          .append(value).append(";\n");
    }
    StringBuilder src = new StringBuilder("/* Made by src/build/LibraryR.java from the library's R.txt. */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n");
    types.forEach((type, body) -> src.append("  public static final class ").append(type).append(" {\n")
        .append(body).append("  }\n"));
    src.append("}\n");
    Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(file.getParent());
    Files.writeString(file, src);
  }
}
