package androidx.databinding;

/**
 * Data binding's compiler writes this class in an app: DataBindingUtil creates it and it hands on
 * to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.meldaza.angelstarot.DataBinderMapperImpl());
    }
}
