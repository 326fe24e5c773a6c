package androidx.databinding;

/**
 * Entry point that DataBindingUtil loads by name. It is normally generated into the application
 * module and is not part of the databinding-runtime library. It only merges the app's mapper, which
 * in turn lists the library mappers it depends on through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.jalronix.sugar.DataBinderMapperImpl());
  }
}
