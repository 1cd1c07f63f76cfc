package binding;

/** Binds a plug-in to the activity it runs in. */
public interface PluginActivityBinding {
}
