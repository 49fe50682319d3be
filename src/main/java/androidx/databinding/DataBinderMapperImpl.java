package androidx.databinding;

/**
 * The app-level mapper the data binding compiler normally generates: DataBindingUtil creates it
 * in its static initializer. It registers the app's own mapper, which brings in the library
 * mappers through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only the app mapper is added; its dependencies supply the library mappers.
    addMapper(new com.aldano.sf.DataBinderMapperImpl());
  }
}
