package assets;

/** Finds the key of an asset that a package bundles. */
public interface PackageAssetKeyLookup {
  String lookupKey(String asset, String packageName);
}
