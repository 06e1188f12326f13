/*
 * Sets one list row's image from a shared list of item maps, choosing by the item's type and then
 * its extension.
 */
package com.telretec.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.LinkedList;

/**
 *  Class set the image of a row: folder icon, jpg thumbnail or file icon
 */
public class ImageLoader {

	private LinkedList<HashMap<String,Object>> data;

	public ImageLoader(Context context, LinkedList<HashMap<String,Object>> data){
		this.data = data;
	}

	public void DisplayImage(int position, ImageView imageView){
		HashMap<String,Object> item = data.get(position);
		// Type is checked first, so a directory with a jpg extension still gets the folder icon.
		if(item.get("type").equals("directory")){
			imageView.setImageResource(R.drawable.folder);
		} else if(item.get("extension").equals("jpg")){
			Bitmap thumb = ListFileAdapter.getPreview(item.get("path").toString(), 60);
			// The preview is written into the same map the list holds, so other users of that list
			// see it.
			item.put("bitmap", thumb);
			imageView.setImageBitmap(thumb);
		} else {
			imageView.setImageResource(R.drawable.file);
		}
	}
}
