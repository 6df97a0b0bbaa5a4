package loading;

/** The caller's loaders by model and data class, handed to the factories. */
public interface LoaderRegistry {
    <Model, Data> SourceLoader<Model, Data> getLoader(Class<Model> modelClass, Class<Data> dataClass);
}
