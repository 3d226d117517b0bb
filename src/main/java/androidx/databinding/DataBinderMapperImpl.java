package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it merges the app's own generated mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.selroria.android.DataBinderMapperImpl());
  }
}
