package com.jalnotia.chinesewriting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.jalnotia.chinesewriting.awabeapp.AppEntry;
import com.jalnotia.chinesewriting.awabeapp.DefJalnotiaApp;
import com.jalnotia.chinesewriting.awabeapp.JalnotiaAppDB;
import com.jalnotia.chinesewriting.awabeapp.ReferenceControl;
import com.jalnotia.chinesewriting.awabeapp.UtilStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** The stand-in's catalogue (stubs/server/catalogue.sql) with the translation app installed. */
@RunWith(RobolectricTestRunner.class)
public class GetListAppRulesTest {

    @Test
    public void ownAppLeftOutInstalledLastByWeightGlobalRowsUnlessVietnamese() throws Exception {
        StandInServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        // The storage folder the app uses for its catalogue, asked for with a minimum free space
        // of 0.
        File dir = UtilStorage.getStorageDirByMinFreeSpace(context, DefJalnotiaApp.SDCARD_FOLDER, 0, true);
        // Saved under the file name the app gives a newly downloaded catalogue.
        try (InputStream in = new URL(context.getString(R.string.url_database_jalnotia_app)).openStream()) {
            Files.copy(in, new File(dir, context.getString(R.string.sdcard_jalnotia_db_new)).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        PackageInfo translate = new PackageInfo();
        translate.packageName = "com.jalnotia.translate";
        // Registered with the package manager so the list sees it as installed.
        shadowOf(context.getPackageManager()).installPackage(translate);

        ReferenceControl.setLanguageCode(context, "en");
        // Translate sits second in the catalogue test, where nothing is installed, and last here.
        assertEquals(Arrays.asList("Korean Writing", "Japanese Dictionary", "Translate"), names(context));
        ReferenceControl.setLanguageCode(context, "vi");
        // Switching the code changes the next read: four Vietnamese names, with the installed Dịch
        // still last.
        assertEquals(Arrays.asList("Ngữ pháp tiếng Việt", "Viết chữ Hàn", "Từ điển Nhật", "Dịch"), names(context));
    }

    private static List<String> names(Context context) {
        List<String> names = new ArrayList<>();
        for (AppEntry app : new JalnotiaAppDB(context).getListApp()) {
            names.add(app.getName());
        }
        return names;
    }
}
