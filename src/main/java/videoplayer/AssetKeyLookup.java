package videoplayer;

/** Finds the key of an asset that the app bundles. */
public interface AssetKeyLookup {
  String lookupKey(String asset);
}
