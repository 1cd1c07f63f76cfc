/*
 * Holds the application context and two asset-key lookups, one for a plain asset and one for an
 * asset in a named package; all three are fixed when the state is made.
 */
package embedding;

import android.content.Context;
import assets.PackageAssetKeyLookup;
import videoplayer.AssetKeyLookup;

/** What the video plug-in keeps from the engine it is attached to. */
public final class FlutterState {
  public final Context applicationContext;
  public final AssetKeyLookup keyForAsset;
  public final PackageAssetKeyLookup keyForAssetAndPackageName;

  public FlutterState(Context applicationContext, AssetKeyLookup keyForAsset,
      PackageAssetKeyLookup keyForAssetAndPackageName) {
    this.applicationContext = applicationContext;
    this.keyForAsset = keyForAsset;
    this.keyForAssetAndPackageName = keyForAssetAndPackageName;
  }
}
