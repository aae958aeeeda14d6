/*
 * Bridges native game code to Android features: ad SDKs, share pickers for three social services,
 * web pages, rating prompts, banner visibility, analytics, network state and scheduled local
 * notifications. Almost every public method casts the Cocos2d-x context to the running activity
 * and posts its work to the UI thread with runOnUiThread, because dialogs, views and activity
 * launches belong there. Results go back to native code the other way: onSnsResult, onSnsResultTxt
 * and onEnterForegroundBack are queued on the activity's GL view with queueEvent, so they run on
 * the render thread. The shared state is the lazily created GameFeat controller, and the image
 * shares all write to the same public Pictures file, screenshot.jpg.
 */
package jp.zallera.library;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.amoad.amoadsdk.AMoAdSdk;
import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sbstrm.appirater.Appirater;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.LocalNotificationReceriver;
import org.cocos2dx.cpp.MyApplication;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * All members are static and the class is never instantiated in the shown code. Every method that
 * casts the context to AppActivity throws ClassCastException if Cocos2dxActivity.getContext()
 * returns any other kind of Context.
 */
public class NativeSupport {
	private static WindowManager mWm;
	/**
	 * Stays null until initGameFeat or openAd1 runs on the UI thread, and is reused after that.
	 * Both the null check and the assignment happen inside UI-thread runnables, so the two methods
	 * cannot race to create two controllers.
	 */
	private static GameFeatAppController gfAppController = null;
	private static InterstitialAd inter = null;
	private static Boolean boInter = false;


	 /**
	  * Creates and activates the shared GameFeat controller ahead of time, so a later openAd1 only
	  * has to call show. A second call does nothing because of the null check. The three true
	  * flags go to activateGF unchanged.
	  */
	 public static void initGameFeat() {
		Activity activity = (Activity)Cocos2dxActivity.getContext();
		// The anonymous Runnable can capture only final or effectively final locals, so the
		// activity is copied into a final variable; the other methods use the same pattern.
		final Activity m_act = activity;
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(NativeSupport.gfAppController == null) {
					NativeSupport.gfAppController = new GameFeatAppController();
					NativeSupport.gfAppController.activateGF(m_act, true, true, true);
				}
			}
	    });
	    
	}
	
    /**
     * Shows the GameFeat offer screen. If initGameFeat has not run, this method creates and
     * activates the shared controller itself, so callers do not have to call the two in order.
     */
    public static void openAd1() {
		Activity activity = (Activity)Cocos2dxActivity.getContext();
		final Activity m_act = activity;
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if(NativeSupport.gfAppController == null) {
					NativeSupport.gfAppController = new GameFeatAppController();
					NativeSupport.gfAppController.activateGF(m_act, true, true, true);
				}
				// The block above guarantees that the controller is non-null at this point,
				// whichever method created it.
				NativeSupport.gfAppController.show(m_act);
			}
	    });
	    
	}
    
    /**
     * Registers the device with AMoAd through sendUUID and then opens the AMoAd wall activity,
     * passing the app key in the appKey extra. An exception from either step is caught and
     * dropped, so on failure nothing appears and native code gets no signal.
     */
    public static void openAdAmoad()
    {
        AppActivity activity = (AppActivity) Cocos2dxActivity.getContext();
        final AppActivity m_act = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs before the wall activity starts, so the wall opens only after this call
                    // has returned.
                    AMoAdSdk.sendUUID(m_act);
                    // An explicit intent that names the wall activity class directly, so no intent
                    // resolution takes place.
                    final Intent i = new Intent(m_act, AMoAdSdkWallActivity.class);
                    i.putExtra("appKey", "YOUR_AMOAD_APP_KEY");
                    m_act.startActivity(i);
                }catch(Exception e){
                    
                }
            }
        });
    }
    
    /**
     * Opens a fixed promotional page in whichever app handles ACTION_VIEW for that http link.
     * openZallera opens the same page.
     */
    public static void openBrowser()
    {
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        final Activity m_act = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The page is fixed in the code. Callers cannot choose it.
                final Uri uri = Uri.parse("http://cross.sampledev.example/pr/");
                final Intent i = new Intent(Intent.ACTION_VIEW, uri);
                m_act.startActivity(i);
            }
        });
    }
    
    /**
     * Opens a fixed Twitter profile page through ACTION_VIEW. There is no try block, so if no app
     * handles the link, startActivity throws ActivityNotFoundException inside the UI-thread
     * runnable.
     */
    public static void openKanbanTwitter()
    {
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        final Activity m_act = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final Uri uri = Uri.parse("https://twitter.com/sampledev_info");
                final Intent i = new Intent(Intent.ACTION_VIEW, uri);
                m_act.startActivity(i);
            }
        });
    }
    
    public static void openShare(final String filepath) 
	{
		Activity activity = (Activity) Cocos2dxActivity.getContext();
        final Activity m_act = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
				// The order of this array fixes the which values tested in the switch below.
				// Reordering the labels without reordering the cases sends the user to the wrong
				// service.
				final CharSequence[] items = {"Twitter","Facebook","LINE","キャンセル"};
				AlertDialog.Builder builder = 
						new AlertDialog.Builder(m_act);
				builder.setItems(items,
						new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which){

							// which is the index of the tapped label. The cancel label at index 3
							// has no case, so it falls straight out of the switch.
							switch(which){
							case 0:
							{
								// No component or package is set, so the system chooses the
								// receiver. Although the label says Twitter, any app that accepts
								// image/png sends can take the intent.
								final Intent intent = new Intent();
								intent.setAction(Intent.ACTION_SEND);
								intent.setType("image/png");
								String message = "看板ムスメきたでーー #sampledev #おっさん酒場 \n\n\n＿人人人人人人人人＿\n＞ 続きが気になる！ ＜\n￣Y^Y^Y^Y^Y^Y^Y￣\nhttp://cross.sampledev.example/pr/ossan.php";
								intent.putExtra(Intent.EXTRA_TEXT, message);
								// Starts as the caller's path and is replaced by the public copy
								// only after the copy succeeds, so a failed copy still shares the
								// original file.
								String fpath = filepath;
								// The copy is tried only while external storage is mounted.
								// Otherwise fpath keeps the caller's path and that path is shared
								// directly.
								if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) == true) {
									//Sdcardのmountedを確認
									File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
									if(!dir.exists()) {
										// mkdir creates only the last path component. If it fails,
										// opening the output stream below throws IOException and
										// the catch keeps the original path.
										dir.mkdir();
									}
									// The name is fixed, so each share overwrites the copy left by
									// the previous one, from this method or any other share method
									// here.
									File path = new File(dir, "screenshot.jpg");
									try (FileInputStream fis = new FileInputStream(filepath);
									     FileOutputStream fos = new FileOutputStream(path)) {

										// The buffer is sized from available() and filled with a
										// single read, then written out whole.
										byte[] data = new byte[fis.available()];
										fis.read(data);
										fos.write(data);
										
										// try-with-resources closes both streams again on exit. A
										// second close on these file streams has no further
										// effect.
										fis.close();
										fos.close();
		
										// Reached only when the read and the write both completed
										// without an IOException.
										fpath = path.getPath();
									} catch (IOException e) {
										// ファイルの読み込み、書きこみ失敗
									}
								
								}
				
								intent.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://"+fpath));
								
								// The callback is queued right after startActivity returns, so it
								// tells native code that the share screen was launched, not that
								// anything was posted. If startActivity throws, onClick exits
								// before queueEvent and no callback is queued.
								m_act.startActivity(intent);
								((AppActivity)m_act).mGLView.queueEvent(new Runnable() {
									@Override public void run() {
										// Runs on the GL thread because the Runnable was handed to
										// the GL view's queueEvent.
										NativeSupport.onSnsResult();
									}
								});
								break;
								}
							case 1:
							{
								// The package name is matched exactly against each candidate
								// activity's package.
								final String packageName = "com.facebook.katana";
								String activityName = null;
								PackageManager pm = m_act.getPackageManager();
								Intent intent = new Intent(Intent.ACTION_SEND);
								intent.setType("image/png");
								// Lists the activities that accept an image/png ACTION_SEND and
								// keeps the first one from the Facebook package. If there is none,
								// activityName stays null and the branch below does nothing,
								// including queuing the callback.
								for( ResolveInfo info : pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY) ){
									final ActivityInfo activityinfo = info.activityInfo;
									if( activityinfo.packageName.equals(packageName) ) {
										activityName = activityinfo.name;
										break;
									}
								}
								// When no matching activity was found, nothing is launched and no
								// callback reaches native code.
								if (activityName != null) {
									final ComponentName componentName = new ComponentName(packageName, activityName);
									String message = "看板ムスメきたでーー #sampledev #おっさん酒場 \n\n\n＿人人人人人人人人＿\n＞ 続きが気になる！ ＜\n￣Y^Y^Y^Y^Y^Y^Y￣\nhttp://cross.sampledev.example/pr/ossan.php";
									// Setting the component makes the intent explicit, so it goes
									// straight to that activity with no chooser.
									intent.setComponent(componentName).putExtra(Intent.EXTRA_TEXT, message);
									String fpath = filepath;
									if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) == true) {
										//Sdcardのmountedを確認
										File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
										if(!dir.exists()) {
											dir.mkdir();
										}
										File path = new File(dir, "screenshot.jpg");
										try (FileInputStream fis = new FileInputStream(filepath);
										     FileOutputStream fos = new FileOutputStream(path)) {
	
											byte[] data = new byte[fis.available()];
											fis.read(data);
											fos.write(data);
											
											fis.close();
											fos.close();
			
											fpath = path.getPath();
										} catch (IOException e) {
											// ファイルの読み込み、書きこみ失敗
										}
									
									}
									// Sets the same component again and adds the image URI, built
									// from the copy or from the original path as in branch 0.
									intent.setComponent(componentName).putExtra(Intent.EXTRA_STREAM,Uri.parse("file://"+fpath));
									m_act.startActivity(intent);
									((AppActivity)m_act).mGLView.queueEvent(new Runnable() {
										@Override public void run() {
											NativeSupport.onSnsResult();
										}
									});
								}
								break;
							}
							case 2:
							{
								try {
									// The message text is appended straight after this prefix.
									String scheme = "line://msg/text/";
									String lineString = "看板ムスメきたでーー http://cross.sampledev.example/pr/ossan.php";
							
									Intent intent = new Intent();  
									intent.setAction(Intent.ACTION_VIEW);  
									// Uri.parse does not percent-encode, so the spaces and
									// non-ASCII characters in the text stay in the URI as they
									// are.
									intent.setData(Uri.parse(scheme+lineString));  
									m_act.startActivity(intent);
									
									((AppActivity)m_act).mGLView.queueEvent(new Runnable() {
										@Override public void run() {
											NativeSupport.onSnsResult();
										}
									});
								} catch(Exception e) {
								}
								break;
							}
							}

						}
					});				
					// A list built with setItems dismisses its dialog when an item is tapped, so
					// no branch calls dismiss.
					builder.create().show();	
				}
			});
	}
    
    public static void openShare_json(final String filepath, final String txt1, final String txt2, final String txt3)
    {
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        final Activity m_act = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The order of the labels must match the case numbers below, as in openShare.
                final CharSequence[] items = {"Twitter","Facebook","LINE","キャンセル"};
                AlertDialog.Builder builder =
				new AlertDialog.Builder(m_act);
                builder.setItems(items,
						 new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int which){
                            
                            switch(which){
                                case 0:
                                {
                                    // A generic send with no component, so any image/png receiver
                                    // can handle it.
                                    final Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_SEND);
                                    intent.setType("image/png");
                                    // txt1 is put into EXTRA_TEXT as given. A null txt1 adds a
                                    // null extra.
                                    String message = txt1;
                                    intent.putExtra(Intent.EXTRA_TEXT, message);
                                    // The fallback path is the caller's own file, used when
                                    // storage is not mounted or the copy fails.
                                    String fpath = filepath;
                                    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) == true) {
                                        //Sdcardのmountedを確認
                                        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                        if(!dir.exists()) {
                                            dir.mkdir();
                                        }
                                        File path = new File(dir, "screenshot.jpg");
                                        try (FileInputStream fis = new FileInputStream(filepath);
                                             FileOutputStream fos = new FileOutputStream(path)) {
                                            
                                            byte[] data = new byte[fis.available()];
                                            fis.read(data);
                                            fos.write(data);
                                            
                                            fis.close();
                                            fos.close();
                                            
                                            fpath = path.getPath();
                                        } catch (IOException e) {
                                            // ファイルの読み込み、書きこみ失敗
                                        }
                                        
                                    }
                                    
                                    // Points at the public copy when the copy succeeded, and at
                                    // filepath otherwise.
                                    intent.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://"+fpath));
                                    
                                    // As in openShare, the callback is queued only after
                                    // startActivity returns.
                                    m_act.startActivity(intent);
                                    ((AppActivity)m_act).mGLView.queueEvent(new Runnable() {
                                        @Override public void run() {
                                            NativeSupport.onSnsResult();
                                        }
                                    });
                                    break;
                                }
                                case 1:
                                {
                                    final String packageName = "com.facebook.katana";
                                    String activityName = null;
                                    PackageManager pm = m_act.getPackageManager();
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("image/png");
                                    // Only activities that accept an image/png ACTION_SEND are
                                    // considered, so a Facebook activity registered only for text
                                    // would not be found here.
                                    for( ResolveInfo info : pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY) ){
                                        final ActivityInfo activityinfo = info.activityInfo;
                                        if( activityinfo.packageName.equals(packageName) ) {
                                            activityName = activityinfo.name;
                                            break;
                                        }
                                    }
                                    if (activityName != null) {
                                        final ComponentName componentName = new ComponentName(packageName, activityName);
                                        // txt2 is used only in this branch.
                                        String message = txt2;
                                        intent.setComponent(componentName).putExtra(Intent.EXTRA_TEXT, message);
                                        String fpath = filepath;
                                        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) == true) {
                                            //Sdcardのmountedを確認
                                            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                            if(!dir.exists()) {
                                                dir.mkdir();
                                            }
                                            File path = new File(dir, "screenshot.jpg");
                                            try (FileInputStream fis = new FileInputStream(filepath);
                                                 FileOutputStream fos = new FileOutputStream(path)) {
                                                
                                                byte[] data = new byte[fis.available()];
                                                fis.read(data);
                                                fos.write(data);
                                                
                                                fis.close();
                                                fos.close();
                                                
                                                fpath = path.getPath();
                                            } catch (IOException e) {
                                                // ファイルの読み込み、書きこみ失敗
                                            }
                                            
                                        }
                                        // The stream extra follows the same copy-or-original rule
                                        // as branch 0.
                                        intent.setComponent(componentName).putExtra(Intent.EXTRA_STREAM,Uri.parse("file://"+fpath));
                                        m_act.startActivity(intent);
                                        ((AppActivity)m_act).mGLView.queueEvent(new Runnable() {
                                            @Override public void run() {
                                                NativeSupport.onSnsResult();
                                            }
                                        });
                                    }
                                    break;
                                }
                                case 2:
                                {
                                    try {
                                        String scheme = "line://msg/text/";
                                        // txt3 is appended to the scheme unencoded. Characters
                                        // such as '#' or '?' in it change how Uri.parse splits the
                                        // URI.
                                        String lineString = txt3;
                                        
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(scheme+lineString));
                                        m_act.startActivity(intent);
                                        
                                        ((AppActivity)m_act).mGLView.queueEvent(new Runnable() {
                                            @Override public void run() {
                                                NativeSupport.onSnsResult();
                                            }
                                        });
                                    } catch(Exception e) {
                                    }
                                    break;
                                }
                            }
                            
                        }
                    });
                // The dialog is created and shown on the UI thread, inside the runnable.
                builder.create().show();
            }
        });
    }
    
    /**
     * Shares fixed promotional text with no image, using the same three-way picker. Each branch
     * that launches queues onSnsResultTxt instead of onSnsResult. The Facebook message ends with a
     * different link from the Twitter and LINE messages.
     */
    public static void openShare_onlytxt()
    {
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        final Activity m_act = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The label order must match the case numbers below.
                final CharSequence[] items = {"Twitter","Facebook","LINE","キャンセル"};
                AlertDialog.Builder builder =
				new AlertDialog.Builder(m_act);
                builder.setItems(items,
						 new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int which){
                            
                            switch(which){
                                case 0:
                                {
                                    final Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_SEND);
                                    // With text/plain, only apps that accept plain-text sends are
                                    // offered. No file is attached.
                                    intent.setType("text/plain");
                                    String message = "みんな！オラに力を分けてくれ！\n#sampledev #おっさん酒場 \n\n\n＿人人人人人人人人＿\n＞ わりとどうでもいい！ ＜\n￣Y^Y^Y^Y^Y^Y^Y￣\nhttp://cross.sampledev.example/pr/ossan.php";
                                    intent.putExtra(Intent.EXTRA_TEXT, message);
                                    // The callback is queued after this launch returns, and only
                                    // if it does not throw.
                                    m_act.startActivity(intent);
                                    ((AppActivity)m_act).mGLView.queueEvent(new Runnable() {
                                        @Override public void run() {
                                            NativeSupport.onSnsResultTxt();
                                        }
                                    });
                                    break;
                                }
                                case 1:
                                {
                                    final String packageName = "com.facebook.katana";
                                    String activityName = null;
                                    PackageManager pm = m_act.getPackageManager();
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    // The Facebook lookup also uses text/plain, so it looks for an
                                    // activity in that package that accepts text shares.
                                    intent.setType("text/plain");
                                    for( ResolveInfo info : pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY) ){
                                        final ActivityInfo activityinfo = info.activityInfo;
                                        if( activityinfo.packageName.equals(packageName) ) {
                                            activityName = activityinfo.name;
                                            break;
                                        }
                                    }
                                    // If no matching activity exists, nothing happens and no
                                    // callback is sent.
                                    if (activityName != null) {
                                        final ComponentName componentName = new ComponentName(packageName, activityName);
                                        String message = "みんな！オラに力を分けてくれ！\n#sampledev #おっさん酒場 \n\n\n＿人人人人人人人人＿\n＞ わりとどうでもいい！ ＜\n￣Y^Y^Y^Y^Y^Y^Y￣\nhttp://www.sampledev.example/app/ossan/";
                                        intent.setComponent(componentName).putExtra(Intent.EXTRA_TEXT, message);
                                        m_act.startActivity(intent);
                                        ((AppActivity)m_act).mGLView.queueEvent(new Runnable() {
                                            @Override public void run() {
                                                NativeSupport.onSnsResultTxt();
                                            }
                                        });                                    }
                                    break;
                                }
                                case 2:
                                {
                                    try {
                                        String scheme = "line://msg/text/";
                                        // The full-width space between the message and the link
                                        // goes into the URI as a raw character.
                                        String lineString = "みんな！オラに力を分けてくれ！\u3000http://cross.sampledev.example/pr/ossan.php";
                                        
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(scheme+lineString));
                                        m_act.startActivity(intent);
                                        
                                        ((AppActivity)m_act).mGLView.queueEvent(new Runnable() {
                                            @Override public void run() {
                                                NativeSupport.onSnsResultTxt();
                                            }
                                        });
                                    } catch(Exception e) {
                                    }
                                    break;
                                }
                            }
                            
                        }
                    });
                builder.create().show();
            }
        });
    }
    /**
     * Takes the same arguments and does the same work as openShare_json, including setting the
     * image/png type and copying filepath to screenshot.jpg. The difference is that every branch
     * that launches queues onSnsResultTxt rather than onSnsResult.
     */
    public static void openShare_onlytxt_json(final String filepath, final String txt1, final String txt2, final String txt3)
    {
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        final Activity m_act = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The label order must match the case numbers below.
                final CharSequence[] items = {"Twitter","Facebook","LINE","キャンセル"};
                AlertDialog.Builder builder =
				new AlertDialog.Builder(m_act);
                builder.setItems(items,
						 new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int which){
                            
                            switch(which){
                                case 0:
                                {
                                    final Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_SEND);
                                    intent.setType("image/png");
                                    // txt1 goes into EXTRA_TEXT alongside the image stream.
                                    String message = txt1;
                                    intent.putExtra(Intent.EXTRA_TEXT, message);
                                    // Falls back to the caller's file when storage is not mounted
                                    // or the copy fails.
                                    String fpath = filepath;
                                    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) == true) {
                                        //Sdcardのmountedを確認
                                        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                        if(!dir.exists()) {
                                            dir.mkdir();
                                        }
                                        File path = new File(dir, "screenshot.jpg");
                                        try (FileInputStream fis = new FileInputStream(filepath);
                                             FileOutputStream fos = new FileOutputStream(path)) {
                                            
                                            byte[] data = new byte[fis.available()];
                                            fis.read(data);
                                            fos.write(data);
                                            
                                            fis.close();
                                            fos.close();
                                            
                                            fpath = path.getPath();
                                        } catch (IOException e) {
                                            // ファイルの読み込み、書きこみ失敗
                                        }
                                        
                                    }
                                    
                                    // Uses the public copy when one was written, and the caller's
                                    // path otherwise.
                                    intent.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://"+fpath));
                                    
                                    m_act.startActivity(intent);
                                    ((AppActivity)m_act).mGLView.queueEvent(new Runnable() {
                                        @Override public void run() {
                                            // Unlike openShare_json, this method reports through
                                            // the text callback even though an image is attached.
                                            NativeSupport.onSnsResultTxt();
                                        }
                                    });
                                    break;
                                }
                                case 1:
                                {
                                    final String packageName = "com.facebook.katana";
                                    String activityName = null;
                                    PackageManager pm = m_act.getPackageManager();
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("image/png");
                                    // Only image/png senders in the Facebook package qualify. The
                                    // first match wins.
                                    for( ResolveInfo info : pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY) ){
                                        final ActivityInfo activityinfo = info.activityInfo;
                                        if( activityinfo.packageName.equals(packageName) ) {
                                            activityName = activityinfo.name;
                                            break;
                                        }
                                    }
                                    if (activityName != null) {
                                        final ComponentName componentName = new ComponentName(packageName, activityName);
                                        // txt2 is used only for the Facebook branch.
                                        String message = txt2;
                                        intent.setComponent(componentName).putExtra(Intent.EXTRA_TEXT, message);
                                        String fpath = filepath;
                                        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) == true) {
                                            //Sdcardのmountedを確認
                                            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                            if(!dir.exists()) {
                                                dir.mkdir();
                                            }
                                            File path = new File(dir, "screenshot.jpg");
                                            try (FileInputStream fis = new FileInputStream(filepath);
                                                 FileOutputStream fos = new FileOutputStream(path)) {
                                                
                                                byte[] data = new byte[fis.available()];
                                                fis.read(data);
                                                fos.write(data);
                                                
                                                fis.close();
                                                fos.close();
                                                
                                                fpath = path.getPath();
                                            } catch (IOException e) {
                                                // ファイルの読み込み、書きこみ失敗
                                            }
                                            
                                        }
                                        // The component is set again here together with the stream
                                        // extra, using the same copy-or-original path rule.
                                        intent.setComponent(componentName).putExtra(Intent.EXTRA_STREAM,Uri.parse("file://"+fpath));
                                        m_act.startActivity(intent);
                                        ((AppActivity)m_act).mGLView.queueEvent(new Runnable() {
                                            @Override public void run() {
                                                NativeSupport.onSnsResultTxt();
                                            }
                                        });
                                    }
                                    break;
                                }
                                case 2:
                                {
                                    try {
                                        String scheme = "line://msg/text/";
                                        // txt3 becomes the LINE text unencoded, and a failed
                                        // launch is swallowed by the catch below.
                                        String lineString = txt3;
                                        
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(scheme+lineString));
                                        m_act.startActivity(intent);
                                        
                                        ((AppActivity)m_act).mGLView.queueEvent(new Runnable() {
                                            @Override public void run() {
                                                NativeSupport.onSnsResultTxt();
                                            }
                                        });
                                    } catch(Exception e) {
                                    }
                                    break;
                                }
                            }
                            
                        }
                    });
                // Shows the picker. The chosen branch runs later, in the click listener, still on
                // the UI thread.
                builder.create().show();
            }
        });
    }
    /**
     * Implemented in native code through JNI. openShare_onlytxt and openShare_onlytxt_json queue
     * it on the GL thread after a share activity has been launched.
     */
    public static native void onSnsResultTxt();
    
    /**
     * Implemented in native code through JNI. openShare and openShare_json queue it on the GL
     * thread after a share activity has been launched.
     */
    public static native void onSnsResult();
    
    /**
     * Tells Appirater that the app was launched, which lets the library count the launch and
     * decide whether to show its rating prompt. Any exception is caught and dropped.
     */
    public static void openAppirater()
    {
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        final Activity m_act = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Appirater.appLaunched(m_act);
                }catch(Exception e){
                    
                }
            }
        });
    }
    
    /**
     * Twitter share with no picker and no native callback. The file at filepath is copied as in
     * openShare_json, and filepath itself is shared when storage is not mounted or the copy fails.
     */
    public static void openTwitter_json(final String filepath,final String txt1)
    {
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        final Activity m_act = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The intent has no component, so the system picks an image/png receiver, as in
                // branch 0 of openShare_json.
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/png");
                String message = txt1;
                // txt1 goes into EXTRA_TEXT as given, next to the image stream.
                intent.putExtra(Intent.EXTRA_TEXT, message);
                String fpath = filepath;
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) == true) {
                    //Sdcardのmountedを確認
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    if(!dir.exists()) {
                        dir.mkdir();
                    }
                    // The destination is the same fixed public file that the picker-based share
                    // methods write to.
                    File path = new File(dir, "screenshot.jpg");
                    // The source is the file the caller asked to share.
                    try (FileInputStream fis = new FileInputStream(filepath);
                         FileOutputStream fos = new FileOutputStream(path)) {
                        
                        // The buffer is sized from available() and filled with one read, as in the
                        // other copy blocks.
                        byte[] data = new byte[fis.available()];
                        fis.read(data);
                        fos.write(data);
                        fis.close();
                        fos.close();
                        fpath = path.getPath();
                    } catch (IOException e) {
                        // ファイルの読み込み、書きこみ失敗
                    }
                    
                }
                
                // The stream URI is built by plain string concatenation, with no encoding of the
                // path.
                intent.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://"+fpath));
                m_act.startActivity(intent);
            }
        });
    }
    /**
     * Facebook share with no picker and no native callback. It does nothing if no Facebook
     * activity accepts image/png. Like openTwitter_json, it copies filepath and shares filepath
     * itself as the fallback.
     */
    public static void openFacebook_json(final String filepath,final String txt1)
    {
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        final Activity m_act = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final String packageName = "com.facebook.katana";
                String activityName = null;
                PackageManager pm = m_act.getPackageManager();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/png");
                // Keeps the first activity in the Facebook package that accepts an image/png
                // ACTION_SEND.
                for( ResolveInfo info : pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY) ){
                    final ActivityInfo activityinfo = info.activityInfo;
                    if( activityinfo.packageName.equals(packageName) ) {
                        activityName = activityinfo.name;
                        break;
                    }
                }
                if (activityName != null) {
                    final ComponentName componentName = new ComponentName(packageName, activityName);
                    String message = txt1;
                    // The explicit component sends the intent straight to that Facebook activity.
                    intent.setComponent(componentName).putExtra(Intent.EXTRA_TEXT, message);
                    String fpath = filepath;
                    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) == true) {
                        //Sdcardのmountedを確認
                        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        if(!dir.exists()) {
                            dir.mkdir();
                        }
                        // The same public file as every other share method, so this call
                        // overwrites any earlier copy.
                        File path = new File(dir, "screenshot.jpg");
                        // The source is the file the caller asked to share here too.
                        try (FileInputStream fis = new FileInputStream(filepath);
                             FileOutputStream fos = new FileOutputStream(path)) {
                            
                            byte[] data = new byte[fis.available()];
                            fis.read(data);
                            fos.write(data);
                            
                            fis.close();
                            fos.close();
                            
                            fpath = path.getPath();
                        } catch (IOException e) {
                            // ファイルの読み込み、書きこみ失敗
                        }
                        
                    }
                    // Set only after the copy has been attempted, so the URI reflects whether it
                    // succeeded.
                    intent.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://"+fpath));
                    m_act.startActivity(intent);
                }
            }
        });
    }
    
    
    public static void openTwitter()
    {
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        final Activity m_act = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/png");
                String message = "おっさんきたでー #sampledev #おっさん酒場 \n\n\n＿人人人人人人人人＿\n＞ わりとどうでもいい ＜\n￣Y^Y^Y^Y^Y^Y^Y￣\nhttp://cross.sampledev.example/pr/ossan.php";
                intent.putExtra(Intent.EXTRA_TEXT, message);
                
                // The default path and the copy source at the FileInputStream below are built the
                // same way, so both point at share.png.
                String fpath = m_act.getFilesDir().getPath()+"/share.png";
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) == true) {
                    //Sdcardのmountedを確認
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    if(!dir.exists()) {
                        dir.mkdir();
                    }
                    File path = new File(dir, "screenshot.jpg");
                    // share.png must already exist. If it does not, FileInputStream throws, the
                    // catch swallows the exception, and fpath keeps the private path.
                    try (FileInputStream fis = new FileInputStream(m_act.getFilesDir().getPath()+"/share.png");
                         FileOutputStream fos = new FileOutputStream(path)) {
                        
                        byte[] data = new byte[fis.available()];
                        fis.read(data);
                        fos.write(data);
                        fis.close();
                        fos.close();
                        fpath = path.getPath();
                    } catch (IOException e) {
                        // ファイルの読み込み、書きこみ失敗
                    }
                    
                }
                
                // Uses the public copy when the copy succeeded, and the private share.png path
                // otherwise.
                intent.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://"+fpath));
                
                // There is no try block, so a missing receiver makes startActivity throw inside
                // the UI-thread runnable.
                m_act.startActivity(intent);
            }
        });
    }
	
    /**
     * Sends the same fixed message and share.png image as openTwitter, but explicitly to the first
     * Facebook activity that accepts image/png. If no such activity exists, nothing happens. No
     * native callback is queued.
     */
    public static void openFacebook()
    {
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        final Activity m_act = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final String packageName = "com.facebook.katana";
                String activityName = null;
                PackageManager pm = m_act.getPackageManager();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/png");
                // The lookup works as in the picker-based Facebook branches: the first activity
                // from the package wins.
                for( ResolveInfo info : pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY) ){
                    final ActivityInfo activityinfo = info.activityInfo;
                    if( activityinfo.packageName.equals(packageName) ) {
                        activityName = activityinfo.name;
                        break;
                    }
                }
                if (activityName != null) {
                    final ComponentName componentName = new ComponentName(packageName, activityName);
                    String message = "おっさんきたでー #sampledev #おっさん酒場 \n\n\n＿人人人人人人人人＿\n＞ わりとどうでもいい ＜\n￣Y^Y^Y^Y^Y^Y^Y￣\nhttp://cross.sampledev.example/pr/ossan.php";
                    intent.setComponent(componentName).putExtra(Intent.EXTRA_TEXT, message);
                    
                    // Defaults to the private share.png path, which is replaced only after a
                    // successful copy.
                    String fpath = m_act.getFilesDir().getPath()+"/share.png";
                    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) == true) {
                        //Sdcardのmountedを確認
                        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        if(!dir.exists()) {
                            dir.mkdir();
                        }
                        File path = new File(dir, "screenshot.jpg");
                        // Reads the same private share.png as openTwitter, not a caller-supplied
                        // path.
                        try (FileInputStream fis = new FileInputStream(m_act.getFilesDir().getPath()+"/share.png");
                             FileOutputStream fos = new FileOutputStream(path)) {
                            
                            byte[] data = new byte[fis.available()];
                            fis.read(data);
                            fos.write(data);
                            
                            fis.close();
                            fos.close();
                            
                            fpath = path.getPath();
                        } catch (IOException e) {
                            // ファイルの読み込み、書きこみ失敗
                        }
                        
                    }
                    // The URI is either the public copy or the private file, depending on the copy
                    // result.
                    intent.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://"+fpath));
                    m_act.startActivity(intent);
                }
            }
        });
    }
	
	/**
	 * Opens the same fixed promotional page as openBrowser, through ACTION_VIEW.
	 */
	public static void openZallera()
	{
		Activity activity = (Activity) Cocos2dxActivity.getContext();
		final Activity m_act = activity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

			    final Uri uri = Uri.parse("http://cross.sampledev.example/pr/");
			    final Intent i = new Intent(Intent.ACTION_VIEW, uri);
	    		m_act.startActivity(i);
			}
	    });
	}

    public static void openTasuke()
    {
		Activity activity = (Activity) Cocos2dxActivity.getContext();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

			}
	    });
	}
    public static void openBanner()
    {
    	Activity activity = (Activity) Cocos2dxActivity.getContext();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

			}
	    });
	    
	}

	 /**
	  * Makes the static AppActivity.adView visible on the UI thread. The view must already exist
	  * when this runs, or the call throws NullPointerException.
	  */
	 public static void visibleBanner()
    {
		AppActivity activity = (AppActivity) Cocos2dxActivity.getContext();
       	activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // adView is a static field of AppActivity, so it is read through the class rather
                // than through the activity instance.
                AppActivity.adView.setVisibility(View.VISIBLE);
                	
            }
        });
	}
    
    /**
     * Hides the banner with INVISIBLE rather than GONE, so the banner keeps its layout space and
     * the surrounding views do not move.
     */
    public static void hiddenBanner()
    {	
		AppActivity activity = (AppActivity) Cocos2dxActivity.getContext();

    	activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.adView.setVisibility(View.INVISIBLE);
            }
        });
	}
    
    /**
     * Asks Appirater to open the rating page straight away, without the launch counting behind
     * openAppirater. Unlike openAppirater, it has no try block around the call.
     */
    public static void openReview() {
        AppActivity activity = (AppActivity)Cocos2dxActivity.getContext();
       	final AppActivity m_act = activity;
	    activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			    Appirater.rateApp(m_act);
			}
	    });
	    
	}
    
    // Check network connection.
    static public int getNetworkStatus() {
        // Runs on the caller's thread, not on the UI thread. It returns -1 when there is an
        // active, connected network, and 0 when there is no active network or the active one is
        // not connected, so callers must read -1 as online.
        AppActivity activity = (AppActivity)Cocos2dxActivity.getContext();
    	ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    	// getActiveNetworkInfo returns null when no network is active, and the null check treats
    	// that case as offline.
    	NetworkInfo nInfo = cm.getActiveNetworkInfo();
    	if (nInfo != null && nInfo.isConnected()) {
    		return -1;
    	}
    	return 0;
    }

    /**
     * Records a screen view in Google Analytics through the tracker that MyApplication provides.
     * setScreenName stores the name on the tracker itself, so hits sent later through the same
     * tracker carry this screen name until it changes.
     */
    public static void sendAnalyticsScreen(final String screenName) {
    	AppActivity activity = (AppActivity) Cocos2dxActivity.getContext();
    	final AppActivity m_act = activity;
       	activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Tracker t = ((MyApplication)m_act.getApplicationContext()).getTracker();
                t.setScreenName(screenName);
                // Sends the screen-view hit after the name has been set. Reversing these two lines
                // would report the previous screen.
                t.send(new HitBuilders.AppViewBuilder().build());
                	
            }
        });   	
		
    }

    /**
     * Sends a ui_action/button_press event whose label comes from type: 1 to 3 give hanjo1 to
     * hanjo3, and 4 to 9 give shop1 to shop6. For example, type 7 sends the label shop4.
     */
    public static void hitAnalyticsEvent(final int type) {
    	AppActivity activity = (AppActivity) Cocos2dxActivity.getContext();
    	final AppActivity m_act = activity;
       	activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Tracker t = ((MyApplication)m_act.getApplicationContext()).getTracker();
                // Any type outside 1 to 9, including 0 or a negative value, leaves this default
                // label.
                String lbl = "none";
                switch(type) {
                case 1:
                	lbl = "hanjo1";
                	break;
                case 2:
                	lbl = "hanjo2";
                	break;
                case 3:
                	lbl = "hanjo3";
                	break;
                case 4:
                	lbl = "shop1";
                	break;
                case 5:
                	lbl = "shop2";
                	break;
                case 6:
                	lbl = "shop3";
                	break;
                case 7:
                	lbl = "shop4";
                	break;
                case 8:
                	lbl = "shop5";
                	break;
                case 9:
                	lbl = "shop6";
                	break;
                	
                }
                // Category and action are fixed, so only the label tells the events apart.
                t.send(new HitBuilders.EventBuilder()
                				.setCategory("ui_action")
                				.setAction("button_press")
                				.setLabel(lbl)
                				.build());
            }
        });   	
    }
    
    /**
     * Schedules one local notification sec seconds from now. The alarm sends a broadcast to
     * LocalNotificationReceriver with notification_id 1000 and a fixed message. Any alarm already
     * set under request code 1000 is cancelled first, so at most one of these alarms is pending at
     * a time.
     */
    public static void setLocalNotification(final int sec) {
    	AppActivity activity = (AppActivity) Cocos2dxActivity.getContext();
    	final AppActivity m_act = activity;
       	activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        		// 一旦登録予定を削除して新規にセットする
            	NativeSupport.cancelLocalNotification();
        		Intent i = new Intent(m_act.getApplicationContext(), LocalNotificationReceriver.class);
        		i.putExtra("notification_id", 1000);
        		i.putExtra("message", "お客さんが集まってるよ〜");
        		// Request code 1000 matches the one cancelLocalNotification uses.
        		// FLAG_CANCEL_CURRENT discards any existing PendingIntent for this intent and
        		// request code, so the new extras are used.
        		PendingIntent sender = PendingIntent.getBroadcast(m_act, 1000, i, PendingIntent.FLAG_CANCEL_CURRENT);
        		Calendar calendar = Calendar.getInstance();
        		calendar.setTimeInMillis(System.currentTimeMillis());
        		// For example, sec = 90 sets the trigger to the current wall-clock time plus 90
        		// seconds. With sec 0 or negative the time is now or in the past, and AlarmManager
        		// then delivers the alarm right away.
        		calendar.add(Calendar.SECOND, sec);
        		AlarmManager am = (AlarmManager)m_act.getSystemService(Context.ALARM_SERVICE);
        		// RTC_WAKEUP reads the trigger as wall-clock milliseconds and wakes the device
        		// when it fires.
        		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
            }
        }); 	    	
    }
    
    /**
     * Cancels the pending alarm for request code 1000. setLocalNotification also calls it before
     * setting a new alarm. When called from another thread, the cancel runs later on the UI
     * thread.
     */
    public static void cancelLocalNotification() {
    	AppActivity activity = (AppActivity) Cocos2dxActivity.getContext();
    	final AppActivity m_act = activity;
       	activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // PendingIntent matching ignores extras, so the null message still matches the
                // alarm created with a message. FLAG_UPDATE_CURRENT inside getPendingIntent may
                // replace that PendingIntent's extras just before it is cancelled.
                PendingIntent sender = getPendingIntent(null, 1000);
        		AlarmManager am = (AlarmManager)m_act.getSystemService(Context.ALARM_SERVICE);
        		am.cancel(sender);
            }
        }); 	    		
    }
    
    /**
     * Passes a foreground event to native code in two hops: onto the UI thread, where mGLView is
     * read from the activity, and from there onto the GL thread with queueEvent. As a result,
     * onEnterForegroundBack always runs on the render thread.
     */
    public static void onEnterForeground() {
    	AppActivity activity = (AppActivity) Cocos2dxActivity.getContext();
    	final AppActivity m_act = activity;
       	activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	m_act.mGLView.queueEvent(new Runnable() {
    				@Override public void run() {
    					NativeSupport.onEnterForegroundBack();
    				}
    			});
            }
        }); 	        	
		
    }
    /**
     * Implemented in native code through JNI and invoked on the GL thread from onEnterForeground.
     */
    public static native void onEnterForegroundBack();
    
    /**
     * Builds the broadcast PendingIntent for LocalNotificationReceriver, with tag as both the
     * request code and the notification_id extra. Its only shown caller is
     * cancelLocalNotification, which passes a null message and tag 1000 to match the alarm set by
     * setLocalNotification.
     */
    private static PendingIntent getPendingIntent(String message, int tag) {
        // PendingIntentを生成
    	AppActivity activity = (AppActivity) Cocos2dxActivity.getContext();
        Intent i = new Intent(activity.getApplicationContext(), LocalNotificationReceriver.class);
        i.putExtra("notification_id", tag);
        i.putExtra("message", message);
        PendingIntent sender = PendingIntent.getBroadcast(activity, tag, i, PendingIntent.FLAG_UPDATE_CURRENT);
        return sender;
    }
    
    /**
     * Writes one fixed line to the log at error level. It changes no state.
     */
    public static void debug_log_out() {
    	Log.e("KOKO","KITERUYO!!");
    }
}
