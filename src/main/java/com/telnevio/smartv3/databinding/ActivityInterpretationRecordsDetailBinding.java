/*
 * Binds the activity_interpretation_records_detail layout: eight PFMedium text views, one
 * ProgressBar and four ImageViews under a LinearLayout root. inflate builds the view tree and
 * forwards it to bind. bind resolves the thirteen children one id at a time, in the same order as
 * the constructor parameters, and aborts on the first one missing. The resulting object only holds
 * final references to the views, so it reflects whatever state those views have when they are
 * later read.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.PFMedium;

public final class ActivityInterpretationRecordsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PFMedium interpretationRecordsAudioDuration;

  /**
   * Declared as ProgressBar, so the view with this id must be a ProgressBar or a subclass;
   * findChildViewById takes its return type from the variable it is assigned to, and any other
   * type fails with ClassCastException inside bind.
   */
  @NonNull
  public final ProgressBar interpretationRecordsAudioSeekbar;

  @NonNull
  public final PFMedium interpretationRecordsContent;

  @NonNull
  public final PFMedium interpretationRecordsExtraInfo;

  @NonNull
  public final PFMedium interpretationRecordsLanguage;

  @NonNull
  public final PFMedium interpretationRecordsLocation;

  @NonNull
  public final PFMedium interpretationRecordsTime;

  @NonNull
  public final PFMedium interpretationRecordsTitle;

  @NonNull
  public final PFMedium interpretationRecordsToLanguage;

  @NonNull
  public final ImageView simultaneousPlayAudioIcon;

  @NonNull
  public final ImageView simultaneousPlayAudioVolumeIcon;

  @NonNull
  public final ImageView transformLanguageImg;

  @NonNull
  public final ImageView transformTitleEditImg;

  /**
   * Private, so instances come only from bind, which passes in only views it actually found.
   */
  private ActivityInterpretationRecordsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull PFMedium interpretationRecordsAudioDuration,
      @NonNull ProgressBar interpretationRecordsAudioSeekbar,
      @NonNull PFMedium interpretationRecordsContent,
      @NonNull PFMedium interpretationRecordsExtraInfo,
      @NonNull PFMedium interpretationRecordsLanguage,
      @NonNull PFMedium interpretationRecordsLocation, @NonNull PFMedium interpretationRecordsTime,
      @NonNull PFMedium interpretationRecordsTitle,
      @NonNull PFMedium interpretationRecordsToLanguage,
      @NonNull ImageView simultaneousPlayAudioIcon,
      @NonNull ImageView simultaneousPlayAudioVolumeIcon, @NonNull ImageView transformLanguageImg,
      @NonNull ImageView transformTitleEditImg) {
    this.rootView = rootView;
    this.interpretationRecordsAudioDuration = interpretationRecordsAudioDuration;
    this.interpretationRecordsAudioSeekbar = interpretationRecordsAudioSeekbar;
    this.interpretationRecordsContent = interpretationRecordsContent;
    this.interpretationRecordsExtraInfo = interpretationRecordsExtraInfo;
    this.interpretationRecordsLanguage = interpretationRecordsLanguage;
    this.interpretationRecordsLocation = interpretationRecordsLocation;
    this.interpretationRecordsTime = interpretationRecordsTime;
    this.interpretationRecordsTitle = interpretationRecordsTitle;
    this.interpretationRecordsToLanguage = interpretationRecordsToLanguage;
    this.simultaneousPlayAudioIcon = simultaneousPlayAudioIcon;
    this.simultaneousPlayAudioVolumeIcon = simultaneousPlayAudioVolumeIcon;
    this.transformLanguageImg = transformLanguageImg;
    this.transformTitleEditImg = transformTitleEditImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterpretationRecordsDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is inflated without a container's layout
    // params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterpretationRecordsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false even when a parent is given lets the parent supply layout params while
    // the attach decision stays with the flag below.
    View root = inflater.inflate(R.layout.activity_interpretation_records_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterpretationRecordsDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: a break jumps to the throw with id naming the failed lookup; e.g. if
    // simultaneous_play_audio_icon is missing, the nine earlier lookups have succeeded, id holds
    // R.id.simultaneous_play_audio_icon and the last three are never tried.
    missingId: {
      id = R.id.interpretation_records_audio_duration;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so these views may sit at any depth below the LinearLayout.
      PFMedium interpretationRecordsAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (interpretationRecordsAudioDuration == null) {
        break missingId;
      }

      id = R.id.interpretation_records_audio_seekbar;
      ProgressBar interpretationRecordsAudioSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (interpretationRecordsAudioSeekbar == null) {
        break missingId;
      }

      id = R.id.interpretation_records_content;
      PFMedium interpretationRecordsContent = ViewBindings.findChildViewById(rootView, id);
      if (interpretationRecordsContent == null) {
        break missingId;
      }

      // This id keeps the mixed-case extraInfo spelling used in the layout, unlike the snake_case
      // ids around it; renaming it in the XML changes the R field referenced here.
      id = R.id.interpretation_records_extraInfo;
      PFMedium interpretationRecordsExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (interpretationRecordsExtraInfo == null) {
        break missingId;
      }

      id = R.id.interpretation_records_language;
      PFMedium interpretationRecordsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (interpretationRecordsLanguage == null) {
        break missingId;
      }

      id = R.id.interpretation_records_location;
      PFMedium interpretationRecordsLocation = ViewBindings.findChildViewById(rootView, id);
      if (interpretationRecordsLocation == null) {
        break missingId;
      }

      id = R.id.interpretation_records_time;
      PFMedium interpretationRecordsTime = ViewBindings.findChildViewById(rootView, id);
      if (interpretationRecordsTime == null) {
        break missingId;
      }

      id = R.id.interpretation_records_title;
      PFMedium interpretationRecordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (interpretationRecordsTitle == null) {
        break missingId;
      }

      id = R.id.interpretation_records_to_language;
      PFMedium interpretationRecordsToLanguage = ViewBindings.findChildViewById(rootView, id);
      if (interpretationRecordsToLanguage == null) {
        break missingId;
      }

      id = R.id.simultaneous_play_audio_icon;
      ImageView simultaneousPlayAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousPlayAudioIcon == null) {
        break missingId;
      }

      id = R.id.simultaneous_play_audio_volume_icon;
      ImageView simultaneousPlayAudioVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousPlayAudioVolumeIcon == null) {
        break missingId;
      }

      id = R.id.transform_language_img;
      ImageView transformLanguageImg = ViewBindings.findChildViewById(rootView, id);
      if (transformLanguageImg == null) {
        break missingId;
      }

      id = R.id.transform_title_edit_img;
      ImageView transformTitleEditImg = ViewBindings.findChildViewById(rootView, id);
      if (transformTitleEditImg == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly; several neighbours
      // share the type PFMedium or ImageView, so a swap would still compile yet wire the wrong
      // view.
      return new ActivityInterpretationRecordsDetailBinding((LinearLayout) rootView,
          interpretationRecordsAudioDuration, interpretationRecordsAudioSeekbar,
          interpretationRecordsContent, interpretationRecordsExtraInfo,
          interpretationRecordsLanguage, interpretationRecordsLocation, interpretationRecordsTime,
          interpretationRecordsTitle, interpretationRecordsToLanguage, simultaneousPlayAudioIcon,
          simultaneousPlayAudioVolumeIcon, transformLanguageImg, transformTitleEditImg);
    }
    // id is whichever lookup broke out of the block; getResourceName yields a package:type/name
    // string, and an id missing from the resources would itself raise Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
