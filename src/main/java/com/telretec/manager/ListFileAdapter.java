/*
 * Turns the maps built by ListFile into list rows, showing each entry's name and, for plain files,
 * its size and modified date. A row's thumbnail comes from the entry's "bitmap" value when one is
 * set, and otherwise from an ImageLoader built over the same list. LoadThumbnails runs in the
 * background and writes decoded JPEG previews into the "bitmap" values of that shared list, which
 * getView reads on later calls. The adapter keeps the list it was given and does not copy it.
 */
package com.telretec.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;

class ListFileAdapter extends BaseAdapter{

	private Map<String, ImageView> imageViews = Collections.synchronizedMap(new WeakHashMap<String, ImageView>());
	private HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
	LinkedList<HashMap<String,Object>> data;

	private Context context;
	private DateFormat dateFormat;
	private LayoutInflater mInflater;
	private ImageLoader imageLoader;
	
	public ListFileAdapter(Context context,LinkedList<HashMap<String,Object>> data){
		this.context = context;
		dateFormat = android.text.format.DateFormat.getDateFormat(context);
		mInflater = LayoutInflater.from(context);
		this.data = data;
		this.imageLoader=new ImageLoader(context,data);
	}

	public void setData(LinkedList<HashMap<String,Object>> newdata){
	}

	@Override
	public View getView(int position,View convertView, ViewGroup parent){
		// Inflates a layout only when no recycled row is supplied, and reuses the existing view
		// otherwise.
		if(convertView==null) {
			convertView = mInflater.inflate(R.layout.listfile, null);
		}
		
		final TextView txtName = convertView.findViewById(R.id.txtName);
		TextView txtSize = convertView.findViewById(R.id.txtSize);
		ImageView imgThumb=convertView.findViewById(R.id.imgThumb);

		if(data.get(position).get("bitmap") != null) {
				imgThumb.setImageBitmap((Bitmap) data.get(position).get("bitmap"));
		} else {
				imageLoader.DisplayImage(position, imgThumb);
		}
				
		txtName.setText((String) data.get(position).get("name"));
		// The size and date line reads like "1.5 KB , <date>" and appears only for files.
		if(data.get(position).get("type").equals("file")){
			txtSize.setText(ListFile.convertBytes((Long) data.get(position).get("size"))+" , "+ dateFormat.format(data.get(position).get("modified")));
		} else {
			// Clearing the text stops a recycled row from keeping the previous file's size.
			txtSize.setText("");
		}

		return  convertView;
	}

	public int getCount(){
		return data.size();
	}

	public Object getItem(int position){
		// Returns the position itself, not the entry's map.
		return position;
	}

	public long getItemId(int position){
		return position;
	}

	public boolean isEnabled(int position){
		return true;
	}
	
	public class LoadThumbnails extends AsyncTask<Void, Integer, Void>{
		@Override
		protected void onPreExecute(){
		}
	
		@Override
		protected Void doInBackground(Void... params){
			Bitmap thumb=null;
			for(int i=0;i<data.size();i++){
				// Because getExtension lowercases, files ending in ".JPG" also match "jpg" here.
				if(data.get(i).get("type").equals("file") && data.get(i).get("extension").equals("jpg")){
					
					thumb=getPreview((data.get(i).get("path")).toString(),60);
					
					// Stores the preview in the shared entry map, which getView uses instead of
					// the loader. A failed decode stores null.
					data.get(i).put("bitmap", thumb);
					
					onProgressUpdate(i);
				}
			}
			
			return null;
		}
	
		@Override
		protected void onProgressUpdate(Integer... values){
		}
	}
	
	public static Bitmap getPreview(String file,int thumbnailSize){
		Bitmap bitmap=null;
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		// The first decode reads only the image dimensions. It sets outWidth and outHeight to -1
		// when the file cannot be decoded.
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, bounds);
		if(bounds.outWidth != -1 && bounds.outHeight != -1){
			int longestSide=Math.max(bounds.outHeight,bounds.outWidth);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// For a 3000x2000 image with a size of 60, this gives 3000/60 = 50. A small image,
			// such as 40 pixels wide, gives 0, which the decoder treats as 1, so the image is
			// decoded at full size.
			opts.inSampleSize = longestSide / thumbnailSize;
			bitmap = BitmapFactory.decodeFile(file, opts);
		}
		return bitmap;
	}
	
	public Bitmap getBitmapFromDrawableId(Context context, int drawableId) {
	    BitmapDrawable drawable;
	    Bitmap bitmap = null;
	    try {
	        // Any exception during lookup or the cast, such as a drawable that is not a
	        // BitmapDrawable, is caught and the method returns null.
	        drawable = (BitmapDrawable) context.getResources().getDrawable(drawableId);
	        bitmap = drawable.getBitmap();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return bitmap;
	}	

}
