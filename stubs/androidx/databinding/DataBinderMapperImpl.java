// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data binding compiler generates
// into an app: it merges the app's own mapper (com.telrovex.app.DataBinderMapperImpl) with the ones it
// depends on. The app mapper is loaded by name, as the runtime loads feature mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String APP_MAPPER = "com.telrovex.app.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No data binding mapper " + APP_MAPPER, e);
        }
    }
}
