package com.telnevio.smartv3.ui.device

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.brinomex.androidbase.base.BaseActivity
import com.bumptech.glide.Glide
import com.telnevio.smartv3.R

/**
 * The photos CameraActivity saved, newest first: from DCIM/<app name> in the media store (Android
 * 10 and later, where SaveImageTask puts them) or from the app's picture folder before that.
 */
class AlbumActivity : BaseActivity() {

    private val mPhotos = ArrayList<Uri>()

    override fun layoutId(): Int = R.layout.activity_album

    override fun init(bundle: Bundle?) {
        mPhotos.addAll(loadPhotos())
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).text = getString(R.string.album)
        findViewById<GridView>(R.id.grid_view).adapter = object : BaseAdapter() {
            override fun getCount(): Int = mPhotos.size

            override fun getItem(position: Int): Uri = mPhotos[position]

            override fun getItemId(position: Int): Long = position.toLong()

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = convertView as? ImageView ?: ImageView(this@AlbumActivity).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(120f))
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                Glide.with(this@AlbumActivity).load(mPhotos[position]).into(view)
                return view
            }
        }
    }

    private fun loadPhotos(): List<Uri> {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return DialFileHelper.getDirectory(SdkBootstrap.PICTURE_DIR).listFiles { file -> file.name.endsWith(".jpg") }
                .orEmpty().sortedByDescending { it.name }.map { Uri.fromFile(it) }
        }
        val photos = ArrayList<Uri>()
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.RELATIVE_PATH + " LIKE ?",
            arrayOf(Environment.DIRECTORY_DCIM + "/" + AppUtils.getAppName() + "%"),
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                photos.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)))
            }
        }
        return photos
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
