/*
 * Declares read-only accessors for an id, title, language, description, cover and main URLs, a
 * header map and a page count, on top of MetadataBase.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;
import java.util.Map;

public interface ResourceMetadata extends MetadataBase {
    String getId();
    String getTitleText();
    String getTitle();
    String getLanguage();
    String getDescription();
    String getCoverUrl();
    String getUrl();
    Map<String, List<String>> getHeaderMap();
    List<String> getHeaderValues(String key);
    int getPageCount();
}
