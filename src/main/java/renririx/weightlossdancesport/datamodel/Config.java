/*
 * Holds the app-wide settings read from the content file's config object: the promoted app's link,
 * thumbnail and name, plus flags for cross promotion and the banner ad. Every value is read once
 * in the constructor and never changes.
 */
package renririx.weightlossdancesport.datamodel;

import org.json.JSONObject;

public class Config {
    private final String promotedAppLink;
    private final String promotedAppThumb;
    private final String promotedAppName;
    private final boolean showRefCruzada;
    private final boolean showBannerAd;

    /**
     * A missing promoted app link stays null, so no promoted cell is added.
     */
    public Config(JSONObject json) {
        promotedAppLink = json.optString("promotedAppLink", null);
        // A missing name or thumbnail becomes an empty string, and a missing flag below reads as
        // false, so only the config object itself must be present.
        promotedAppThumb = json.optString("promotedAppThumb");
        promotedAppName = json.optString("promotedAppName");
        showRefCruzada = json.optBoolean("showRefCruzada");
        showBannerAd = json.optBoolean("showBannerAd");
    }

    public String getPromotedAppLink() {
        return promotedAppLink;
    }

    public String getPromotedAppThumb() {
        return promotedAppThumb;
    }

    public String getPromotedAppName() {
        return promotedAppName;
    }

    public boolean isShowRefCruzada() {
        return showRefCruzada;
    }

    public boolean isShowBannerAd() {
        return showBannerAd;
    }
}
