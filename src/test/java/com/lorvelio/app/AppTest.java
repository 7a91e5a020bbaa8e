/*
 * Robolectric tests check that every generated R field names a resource that exists and loads, and
 * that launching the package opens MainActivity with the expected title, icon and themes. Both
 * tests use the application context from RuntimeEnvironment.
 */
package com.lorvelio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void everyIdInRResolves() throws Exception {
    Resources res = context.getResources();
    // Each nested class of R is one resource type, such as string or style, and each static field
    // holds an id.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // R field names turn dots into underscores, so an entry like Theme.App.SplashScreen must
        // match the field Theme_App_SplashScreen.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        switch (type.getSimpleName()) {
          case "string": assertNotNull(res.getString(id)); break;
          case "color": res.getColor(id, null); break;
          case "integer": assertEquals(8081, res.getInteger(id)); break;
          case "raw": res.openRawResource(id).close(); break;
          case "style": res.newTheme().applyStyle(id, true); break;
          // Any other type, such as drawable or mipmap, must load as a non-null drawable.
          default: assertNotNull(res.getDrawable(id, null));
        }
      }
    }
  }

  @Test
  public void launcherStartsMainActivity() throws Exception {
    Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.lorvelio.app");
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());
    assertEquals(R.mipmap.ic_launcher, context.getApplicationInfo().icon);
    // The manifest theme stays the splash theme, while the live theme below is AppTheme because
    // onCreate calls setTheme.
    assertEquals(R.style.Theme_App_SplashScreen,
        context.getPackageManager().getActivityInfo(activity.getComponentName(), 0).theme);
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    int[] attrs = {android.R.attr.colorPrimary};
    assertEquals(context.getColor(R.color.colorPrimary),
        activity.getTheme().obtainStyledAttributes(attrs).getColor(0, 0));
  }
}
