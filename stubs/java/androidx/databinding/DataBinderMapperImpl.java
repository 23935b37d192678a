/*
 * Stand-in for androidx.databinding.DataBinderMapperImpl, which the data binding compiler generates
 * for the app: the mapper DataBindingUtil uses. It hands on to the app's own mapper,
 * com.velsazo.mijnstucommapp.DataBinderMapperImpl. That class is looked up by name, as the runtime
 * does for feature modules, so this stand-in compiles whether or not the app's mapper does yet.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    static final String APP_MAPPER = "com.velsazo.mijnstucommapp.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            Class<?> mapperClass = Class.forName(APP_MAPPER);
            addMapper((DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance());
        } catch (ClassNotFoundException e) {
            // The app's mapper is not built: no layout of the app can be bound.
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + APP_MAPPER, e);
        }
    }
}
