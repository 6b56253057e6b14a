/*
 * Holds album metadata as an immutable Gson model: the constructor sets all five fields once and
 * the getters only read them. albumType translates the pay type into a different integer code, and
 * toString produces a readable dump of every field.
 */
package com.galnevex.businesssdk.network.bean;

import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;
import com.google.gson.annotations.SerializedName;
import com.galnevex.businesssdk.MessageBuilder;
import com.galnevex.businesssdk.config.StringBuilderUtil;

public final class AlbumMetaData {
    @SerializedName("source_type")
    private final int sourceType;

    @SerializedName("source_id")
    private final long sourceId;

    @SerializedName("pay_type")
    private final int payType;

    @SerializedName("play_count")
    private final long playCount;

    /**
     * May be null; getIntro passes it through unchanged.
     */
    @Nullable
    @SerializedName("intro")
    private final String intro;

    public AlbumMetaData(int sourceType, long sourceId, int payType, long playCount, @Nullable String intro) {
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.payType = payType;
        this.playCount = playCount;
        this.intro = intro;
    }

    /**
     * 将 payType 转换为 albumType
     */
    public final int albumType() {
        // Fixed mapping: payType 1 gives 2, 2 gives 1, 3 gives 4, and any other value, including 0
        // or a negative, gives 0; e.g. payType 2 yields albumType 1.
        switch (payType) {
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 4;
            default:
                return 0;
        }
    }

    @Nullable
    public final String getIntro() {
        return intro;
    }

    public final int getPayType() {
        return payType;
    }

    public final long getPlayCount() {
        return playCount;
    }

    public final long getSourceId() {
        return sourceId;
    }

    public final int getSourceType() {
        return sourceType;
    }

    @Override
    @NotNull
    public String toString() {
        // MessageBuilder builds the prefix up to "intro=", then intro and the closing parenthesis
        // go to StringBuilderUtil to finish the text.
        return StringBuilderUtil.appendValueAndClose(
                MessageBuilder.startBuilder("AlbumMetaData(sourceType=")
                        .append(this.sourceType)
                        .append(", sourceId=")
                        .append(this.sourceId)
                        .append(", payType=")
                        .append(this.payType)
                        .append(", playCount=")
                        .append(this.playCount)
                        .append(", intro="),
                this.intro,
                ')'
        );
    }
}
