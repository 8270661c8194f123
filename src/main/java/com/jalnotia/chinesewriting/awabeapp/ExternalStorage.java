/*
 * Finds writable external storage roots by scanning /proc/mounts. getStorageList builds
 * StorageInfo records, with the platform's default external directory first and other vold-backed
 * mounts after it. getExternalFilesDirs then keeps only entries that are not mounted read-only and
 * that File.canWrite accepts. Errors during the scan are printed, and whatever was gathered up to
 * that point is returned.
 */
package com.jalnotia.chinesewriting.awabeapp;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

public class ExternalStorage {

	private static final String TAG = "StorageUtils";

    /**
     * One mount point found in /proc/mounts; display_number is -1 for the default external
     * directory and 1, 2, ... for each further mount in scan order.
     */
    public static class StorageInfo {
        public final String path;
        public final boolean internal;
        public final boolean readonly;
        public final int display_number;

        StorageInfo(String path, boolean internal, boolean readonly, int display_number) {
            this.path = path;
            this.internal = internal;
            this.readonly = readonly;
            this.display_number = display_number;
        }
    }
   
    /**
     * Returns an empty list when nothing usable is found; order follows getStorageList, so the
     * default directory, when writable, comes first.
     */
    public static ArrayList<File> getExternalFilesDirs(){
    	
    	List<StorageInfo> list = getStorageList();
    	
    	ArrayList<File> result = new ArrayList<File>();
    	for (int nIndex = 0;nIndex<list.size();nIndex++){
    		
    		if(list.get(nIndex).readonly == true){
    			continue;
    		}
    		
    		File file = new File(list.get(nIndex).path);
    		if(file.canWrite()){
    			result.add(file);
    		}
    	}
    	
    	return result;
    }
    
    private static List<StorageInfo> getStorageList() {

        List<StorageInfo> list = new ArrayList<StorageInfo>();
        String def_path = Environment.getExternalStorageDirectory().getPath();
        // These describe the default directory and are used only if /proc/mounts does not list it;
        // readonly then comes from the storage state rather than from mount flags.
        boolean def_path_internal = !Environment.isExternalStorageRemovable();
        String def_path_state = Environment.getExternalStorageState();
        boolean def_path_available = def_path_state.equals(Environment.MEDIA_MOUNTED) 
                || def_path_state.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
        boolean def_path_readonly = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);

        BufferedReader buf_reader = null;
        try {
            // Records mount points already accepted so a repeated mount line is skipped; a
            // rejected line is not recorded, so the same point can still be accepted from a later
            // line.
            HashSet<String> paths = new HashSet<String>();
            buf_reader = new BufferedReader(new FileReader("/proc/mounts"));
            String line;
            int cur_display_number = 1;
            Log.d(TAG,"/proc/mounts");
            while ((line = buf_reader.readLine()) != null) {
                Log.d(TAG,line);
                if (line.contains("vfat") || line.contains("/mnt")) {
                    // Fields are space separated: device, mount point, file system type, then
                    // comma-separated options, where "ro" marks a read-only mount. A line with
                    // fewer than four fields throws, which ends the whole scan.
                    StringTokenizer tokens = new StringTokenizer(line, " ");
                    String unused = tokens.nextToken(); //device
                    String mount_point = tokens.nextToken(); //mount point
                    if (paths.contains(mount_point)) {
                        continue;
                    }
                    unused = tokens.nextToken(); //file system
                    List<String> flags = Arrays.asList(tokens.nextToken().split(",")); //flags
                    boolean readonly = flags.contains("ro");
                    
                    if (mount_point.equals(def_path)) {
                        paths.add(def_path);
                        // Inserted at index 0 so the default directory stays ahead of mounts found
                        // earlier.
                        list.add(0, new StorageInfo(def_path, def_path_internal, readonly, -1));
                    }
                    else if (line.contains("/dev/block/vold")) {
                        if (!line.contains("/mnt/secure")
                        		&& !line.contains("/mnt/asec")
                        		&& !line.contains("/mnt/obb")
                        		&& !line.contains("/dev/mapper")
                                && !line.contains("tmpfs")) {
                        	paths.add(mount_point);
                            // Post-increment: the first accepted mount gets 1, the second gets 2.
                            list.add(new StorageInfo(mount_point, false, readonly, cur_display_number++));
                        }
                    }
                }
            }

            // Runs only if the loop finished without an exception, so a parse failure also skips
            // this fallback.
            if (!paths.contains(def_path) && def_path_available) {
                list.add(0, new StorageInfo(def_path, def_path_internal, def_path_readonly, -1));
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
            	if(buf_reader!=null){
            		buf_reader.close();
            	}
            } catch (Exception ex) {
            }
        }
        return list;
    }

}
