/*
 * Builds a listing of one directory's entries for display and formats byte counts as readable
 * sizes. getFiles reads the path given to the constructor and returns one map per entry, with keys
 * path, bitmap, name, type, size, extension and modified. Entries whose name starts with a dot
 * appear only when hidden files are requested. Directories are always included, and plain files
 * only when all is true. Every map's bitmap starts as null.
 */
package com.telretec.manager;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;

/**
 *  Class get file list
 */
public class ListFile {

	private String 	   	path;
	private String 		root 	= "/";
	private int	   	total	= 0;
	
	/**
	 * Leaves path null, so getFiles cannot list anything until a path is set.
	 */
	ListFile(){
	}


	ListFile(String path){
		this.path = path;
	}

	public LinkedList<HashMap<String,Object>> getFiles(boolean all,boolean showHiddenFiles) {
			
		LinkedList<HashMap<String,Object>> listFile = new LinkedList<HashMap<String,Object>>();
		File f = new File(this.path);
		
		// An unreadable directory gives an empty list rather than an error.
		if(f.canRead()){
			File[] files= f.listFiles();
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				if(!file.getName().substring(0,1).equals(".") || showHiddenFiles){
					if (file.isDirectory()) {
						HashMap<String,Object> item = new HashMap<String,Object>();
						item.put("path", 	 file.getPath());
						item.put("bitmap",	 null);
						// The trailing slash marks a directory in the displayed name.
						item.put("name",     file.getName()+"/");
						item.put("type",     "directory");
						item.put("size",	 file.length());
						item.put("extension","");
						item.put("modified", file.lastModified());
						listFile.add(item);
					} else if(all){
						HashMap<String,Object> item = new HashMap<String,Object>();
						item.put("path", 	 file.getPath());
						item.put("bitmap",	 null);
						item.put("name",     file.getName());
						item.put("type",     "file");
						item.put("size",	 file.length());
						item.put("extension",getExtension(file.getName()));
						item.put("modified", file.lastModified());
						listFile.add(item);
					}
				}
			}
		}	
		return listFile;
	}
	
	/**
	 * Takes the text after the last dot, lowercased: "Photo.JPG" gives "jpg", while "name." or a
	 * name with no dot gives "".
	 */
	public String getExtension(String name){
		String ext = "";
		int posPoint = name.lastIndexOf(".");
		if (0 <= posPoint && posPoint + 1 < name.length()) {
			ext = name.substring(posPoint + 1);
		}
		return ext.toLowerCase();
	}
	
	public static String convertBytes(long bytes){
		
		double kb = 1024;
		double mb = kb*1024;
		double gb = mb*1024;
		
		double size;
		String	ext;
		String result;
		
		if(bytes >= gb) {
			size = bytes/ gb;
			// Rounds to two decimals, so 1536 bytes gives 1.5 and the result "1.5 KB".
			size = (Math.round(size*100))/100.0;
			ext = " GB";
			result = size+ext;
		} else if(bytes >= mb) {
			size = bytes/ mb;
			size = (Math.round(size*100))/100.0;
			ext = " MB";
			result = size+ext;
		} else if(bytes >= kb) {
			size = bytes/ kb;
			size = (Math.round(size*100))/100.0;
			ext = " KB";
			result = size+ext;
		} else {
			// Sizes under 1024 keep their whole byte count with no decimals, so 500 gives "500 B".
			size = bytes;
			ext = " B";
			result = bytes+ext;
		}
		return result;
	}
	
}
