/*
 * Holds a photo's title and image address, read from the JSON keys title and url; a missing key
 * gives an empty string.
 */
package renririx.weightlossdancesport.datamodel;

import org.json.JSONObject;

public class Photo {
    private final String title;
    private final String flickrImageURL;

    public Photo(JSONObject json) {
        title = json.optString("title");
        flickrImageURL = json.optString("url");
    }

    public String getTitle() {
        return title;
    }

    public String getFlickrImageURL() {
        return flickrImageURL;
    }
}
