/*
 * Lets the user take or pick a photo, lay one of forty frame images over it, drag, pinch-scale and
 * turn the frame, and then save or share what the finalpic container shows as a PNG. onCreate
 * binds every view and click handler. onActivityResult loads the returned picture into
 * original_photo, halving large ones and turning them by their EXIF orientation. onTouch moves the
 * frame's image matrix through a NONE/DRAG/ZOOM state kept in fields it shares with spacing and
 * midPoint. The hiden flag mirrors whether the picker panel layout1 is hidden, recived marks a
 * loaded back-button ad, and onBackPressed checks them in that order.
 */
package com.example.myappname;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.DEVFK.la7yaMontagepro.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

/**
 * The activity is its own touch listener, and onCreate registers it only on the_frame, so onTouch
 * sees only the frame's gestures.
 */
public class home extends Activity implements OnTouchListener {

	/**
	 * Shared by both interstitial request methods; each call replaces it with a fresh request.
	 */
	AdRequest adRequest;
	 /**
	  * Rebuilt on every requestInterstitial call and shown as soon as it loads.
	  */
	 InterstitialAd interstitial;
	 /**
	  * Loaded once from onCreate and shown only from onBackPressed, after displayInterstitial1 has
	  * set recived.
	  */
	 InterstitialAd interstitial1;
    /**
     * the_frame is the overlay whose matrix and rotation the user edits, and original_photo holds
     * the loaded picture. Each prevframe thumbnail selects one frame drawable.
     */
    ImageView rate, sharemyapp,from_cam,from_lib,prevframe1,prevframe2,prevframe3,prevframe4,prevframe5,prevframe6,prevframe7,prevframe8,prevframe9,
     prevframe10,prevframe11,prevframe12,prevframe13,prevframe14,prevframe15,prevframe16,prevframe17,prevframe18,prevframe19,prevframe20,prevframe21,
     prevframe22,prevframe23,prevframe24,prevframe25,prevframe26,prevframe27,prevframe28,
     prevframe29,prevframe30,prevframe31,prevframe32,prevframe33,prevframe34,prevframe35,prevframe36,prevframe37,prevframe38,
     prevframe39,prevframe40,share,savephoto,newphoto,the_frame,moreapp,original_photo;
    
    /**
     * finalpic is drawn into the output bitmap, so only what it lays out ends up in saved or
     * shared images. Scrollframe is the thumbnail strip that slides in and out, and layout1 is the
     * source picker whose visibility hiden tracks.
     */
    RelativeLayout finalpic,Scrollframe,layout1,layout2;
    LinearLayout rotatiocontrol,the_4;
    ImageView rotateleft,rotateright,showscroll,hidescroll,myfb; 
    
    /**
     * show and hide are loaded at the end of onCreate, and their listeners swap the toggle buttons
     * once the animation ends. fadeout runs once on the_4 at start.
     */
    private Animation show,hide,fadeout;
    
    /**
     * Must differ from CAMERA_REQUEST so onActivityResult can tell which picker returned.
     */
    private int PICK_IMAGE_REQUEST = 1;
    private String selectedImagePath;
    private float dx;
	private float dy;
	    /**
	     * matrix is the live transform applied to the_frame. savedMatrix snapshots it when a
	     * gesture starts, so each move is rebuilt from the snapshot instead of piling onto the
	     * previous move.
	     */
	    Matrix matrix = new Matrix();
	    Matrix savedMatrix = new Matrix();

	    // We can be in one of these 3 states
	    static final int NONE = 0;
	    static final int DRAG = 1;
	    static final int ZOOM = 2;
	    int mode = NONE;

	    File file;
	    private static final String TAG = "Touch";
	 	    
	    // Remember some things for zooming
	    PointF start = new PointF();
	    PointF mid = new PointF();
	    float oldDist = 1f;
	    
	    int variable= 1;
	    /**
	     * True while layout1 is GONE, which is after a source was chosen. It goes false again
	     * whenever the panel is shown.
	     */
	    boolean hiden= false;
	    /**
	     * Set by displayInterstitial1 once the back-button ad has loaded, and cleared after that
	     * ad is shown.
	     */
	    boolean recived = false;
	    
	    private float[] matrixValues = new float[9];
	    float matrixX = 0f;
	    float matrixY = 0f;
	    float width = 0f;
	    float height = 0f;
	    
	    private static final int CAMERA_REQUEST = 1888; 


	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        // The no-title feature must be requested before setContentView, otherwise the platform
	        // throws.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        
	        setContentView(R.layout.home);
	      
	        
	        // Banner ad
	        
	        AdView adView1 = this.findViewById(R.id.adView1);
	 		AdRequest adRequest_banner1 = new AdRequest.Builder().build();
	 		adView1.loadAd(adRequest_banner1);
	 		
	 		// Starts loading the back-button ad at launch so it may be ready by the time the user
	 		// presses back.
	 		requestBackInterstitial();
	 			                  
	        
	        rate = findViewById(R.id.rate);
	        sharemyapp = findViewById(R.id.sharemyapp);
	        myfb= findViewById(R.id.myfb);
	        
	        from_cam= findViewById(R.id.from_cam);
	        from_lib= findViewById(R.id.from_lib);
	        
	        prevframe1= findViewById(R.id.prevframe1);
	        prevframe2= findViewById(R.id.prevframe2);
	        prevframe3= findViewById(R.id.prevframe3);
	        prevframe4= findViewById(R.id.prevframe4);
	        prevframe5= findViewById(R.id.prevframe5);
	        prevframe6= findViewById(R.id.prevframe6);
	        prevframe7= findViewById(R.id.prevframe7);
	        prevframe8= findViewById(R.id.prevframe8);
	        prevframe9= findViewById(R.id.prevframe9);
	        
	        prevframe10= findViewById(R.id.prevframe10);
	        prevframe11= findViewById(R.id.prevframe11);
	        prevframe12= findViewById(R.id.prevframe12);
	        prevframe13= findViewById(R.id.prevframe13);
	        prevframe14= findViewById(R.id.prevframe14);
	        prevframe15= findViewById(R.id.prevframe15);
	        prevframe16= findViewById(R.id.prevframe16);
	        prevframe17= findViewById(R.id.prevframe17);
	        prevframe18= findViewById(R.id.prevframe18);
	        prevframe19= findViewById(R.id.prevframe19);
	        
	        prevframe20= findViewById(R.id.prevframe20);
	        prevframe21= findViewById(R.id.prevframe21);
	        prevframe22= findViewById(R.id.prevframe22);
	        prevframe23= findViewById(R.id.prevframe23);
	        prevframe24= findViewById(R.id.prevframe24);
	        prevframe25= findViewById(R.id.prevframe25);
	        prevframe26= findViewById(R.id.prevframe26);
	        prevframe27= findViewById(R.id.prevframe27);
	        prevframe28= findViewById(R.id.prevframe28);
	        prevframe29= findViewById(R.id.prevframe29);
	        
	        prevframe30= findViewById(R.id.prevframe30);
	        prevframe31= findViewById(R.id.prevframe31);
	        prevframe32= findViewById(R.id.prevframe32);
	        prevframe33= findViewById(R.id.prevframe33);
	        prevframe34= findViewById(R.id.prevframe34);
	        prevframe35= findViewById(R.id.prevframe35);
	        prevframe36= findViewById(R.id.prevframe36);
	        prevframe37= findViewById(R.id.prevframe37);
	        prevframe38= findViewById(R.id.prevframe38);
	        prevframe39= findViewById(R.id.prevframe39);
	        
	        prevframe40= findViewById(R.id.prevframe40);
	        
	        share= findViewById(R.id.share);
	        savephoto= findViewById(R.id.savephoto);
	        newphoto= findViewById(R.id.newphoto);
	        the_frame= findViewById(R.id.the_frame);
	        original_photo= findViewById(R.id.original_photo);
	        // Pointer events on the frame go to onTouch, which drags and scales it through its
	        // image matrix.
	        the_frame.setOnTouchListener(this);
	        
	        finalpic= findViewById(R.id.finalpic);
	        Scrollframe = findViewById(R.id.Scrollframe);
	        layout2= findViewById(R.id.layout2);
	        layout1= findViewById(R.id.layout1);
	        
	        
	        the_4= findViewById(R.id.the_4);
	        showscroll= findViewById(R.id.showscroll);
	        hidescroll= findViewById(R.id.hidescroll);
	        rotatiocontrol= findViewById(R.id.rotatiocontrol);
	      
	        rotateleft= findViewById(R.id.rotateleft);
	        rotateright= findViewById(R.id.rotateright);
	       		        		        
	        fadeout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeout);
	        // Played once on the_4 when the screen opens.
	        the_4.startAnimation(fadeout);	        	        
	       
	        rotateleft.setOnClickListener(new OnClickListener() {

				
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					
					// Each tap turns the frame 2 degrees counter-clockwise about its pivot. The
					// remainder keeps the angle within (-360, 360); for example, -358 minus 2
					// gives -360, which wraps to 0.
					the_frame.setRotation((the_frame.getRotation() - 2)%360);	
					
				}
			});
	        
	        rotateright.setOnClickListener(new OnClickListener() {

				

				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
				
					// Mirrors the left button: 358 plus 2 gives 360, and % 360 brings it back to
					// 0.
					the_frame.setRotation((the_frame.getRotation() + 2)%360);	
				}
			});
	        
	        
	       
	        rate.setOnClickListener(new OnClickListener(){					

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					
					v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
					
					// We get our own app package name 
					  final String appName = getPackageName();
					  // Tries the store app's market URI first. If no activity can handle it,
					  // startActivity throws ActivityNotFoundException and the web address is
					  // opened instead.
					  try 
					     {
					      // We check if we can open the Google Play application without an error to our market
					      startActivity(new Intent(Intent.ACTION_VIEW, 
					         Uri.parse("market://details?id=" + appName)));
					     }
					  catch (android.content.ActivityNotFoundException anfe)
					     {
					      // If there is an error we open our browser with the link that will take us to the app's address on Google Play
					      startActivity(new Intent(Intent.ACTION_VIEW, 
					         Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));

					     } 
					    
				}});
	        
	        sharemyapp.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	  		      final String appName = getPackageName();

	  		      // Shares the app_name text resource followed by the store web link built from
	  		      // this package name.
	  		      Intent shareIntent = new Intent(Intent.ACTION_SEND);
	  		      shareIntent.setType("text/plain");
	  		      shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.Share_my_app_text)+
	  		    "   "+"https://play.google.com/store/apps/details?id="+appName);
	  		      startActivity(Intent.createChooser(shareIntent, "Share via"));
	            }
	        });
	        
	        myfb.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	  		      
	  		    // The address comes from a string resource, and whichever app handles ACTION_VIEW
	  		    // for it opens it.
	  		    Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
	  			 	   Uri.parse(getResources().getString(R.string.fb_link)));
			    startActivity(browserIntent);
	            }
	        });
	        
	        
	        
	        from_cam.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	
	            	// The picker panel is hidden right away, before any result arrives.
	            	// onActivityResult shows it again on cancel or failure.
	            	Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE); 
	                startActivityForResult(cameraIntent, CAMERA_REQUEST); 
	                layout1.setVisibility(View.GONE);
	       		   hiden=true;
	            }
	        });
	        
	        from_lib.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	
	            	// Asks any app that can return an image; the chooser titles the list. The
	            	// panel is hidden and hiden set as for the camera.
	            	Intent intent = new Intent();
         			  
         			    intent.setType("image/*");
         			    intent.setAction(Intent.ACTION_GET_CONTENT);
         			    startActivityForResult(Intent.createChooser(intent,
         			                        "Select Picture"), PICK_IMAGE_REQUEST);
         			   layout1.setVisibility(View.GONE);
         		   hiden=true;
	            }
	        });
	        
	        
	         	        
	        share.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	
	            	// Used only for the millisecond timestamp in the file name.
	            	Calendar cal = Calendar.getInstance();  
        			
        			
					// Sized to finalpic's laid-out width and height, so the output has the
					// on-screen size of that container.
					Bitmap bitmap= Bitmap.createBitmap(finalpic.getWidth(), finalpic.getHeight(), Config.ARGB_8888); 					
				
							
										
									
				bitmap= ThumbnailUtils.extractThumbnail(bitmap, finalpic.getWidth(), finalpic.getHeight());
		        Canvas canvas = new Canvas(bitmap);
		        // Drawing the container draws its children too, so the photo and the frame, with
		        // its current matrix and rotation, land in the bitmap just as they appear inside
		        // finalpic.
		        finalpic.draw(canvas);				
		   		 		    
		   		    // Files go straight into the external storage root; mkdirs does nothing when
		   		    // the folder already exists.
		   		    File filepath = Environment.getExternalStorageDirectory();
		   		    								   
		   		 File dir = new File(filepath.getAbsolutePath()+"/");
		   		        dir.mkdirs();
		   		// The name is the app_name resource followed by the current milliseconds and
		   		// ".png", for example app_name + 1234567 + ".png". Two taps within the same
		   		// millisecond would get the same name.
		   		String Imagename = getResources().getString(R.string.app_name) + cal.getTimeInMillis() + ".png";
		   		    File file=new File(dir,Imagename);
		   		  		    
		   		    try
		   		    {		   		    				
		   		Intent share = new Intent(Intent.ACTION_SEND);
		   		 share.setType("image/jpeg/png");
		   		 
		  		// The stream is flushed and closed before the file is registered with the gallery
		  		// and shared, so both see the full PNG. The quality of 100 is a hint that PNG,
		  		// being lossless, ignores.
		  		OutputStream fOut = new FileOutputStream(file);
		   		  		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		   		  		
		   		  		fOut.flush();
		   		  		fOut.close();
		   		  		addImageGallery(file);
		   				
		   		// A file URI to the written PNG is what receiving apps get in EXTRA_STREAM.
		   		Uri uri = Uri.fromFile(file);
		   		 		   		
		   		 share.putExtra(Intent.EXTRA_STREAM, uri);
		   		 startActivity(Intent.createChooser(share, "Share using"));} 
		   			
		   		catch(Exception e){
		   				// Any failure while writing or starting the share is only printed, and the
		   				// user gets no message.
		   				e.printStackTrace();
		   				}
	            }
	        });
	        
	        // Same render-and-write steps as share, but the result is kept only in storage and the
	        // gallery.
	        savephoto.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	Calendar cal = Calendar.getInstance();  
        			
					
            		Bitmap bitmap= Bitmap.createBitmap(finalpic.getWidth(), finalpic.getHeight(), Config.ARGB_8888); 					
				
				
	 		        bitmap= ThumbnailUtils.extractThumbnail(bitmap, finalpic.getWidth(), finalpic.getHeight());
	 		        Canvas canvas = new Canvas(bitmap);
	 		        finalpic.draw(canvas);				
	 		   		    File filepath = Environment.getExternalStorageDirectory();
	 		   		    								   
	 		   		    File dir = new File(filepath.getAbsolutePath()+"/");
	 		   		    dir.mkdirs();
	 		   		    String Imagename = getResources().getString(R.string.app_name) + cal.getTimeInMillis() + ".png";
	 		   		    
	 		   		    File file=new File(dir,Imagename);	 		   		    
	 		   		
	 		   		    try
	 		   		    {
	 		   		      OutputStream fOut = new FileOutputStream(file);
	 		   		 
	 		   		      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);     
	 		   		      fOut.flush();
	 		   		      fOut.close();
	 		   		      // The toast appears only when writing succeeded, because an exception
	 		   		      // skips it.
	 		   		      Toast.makeText(home.this, "Image Saved successfully", Toast.LENGTH_LONG).show();
	 		   		      addImageGallery(file);
	 		   		     
	 		   		    }
	 		   		    catch(Exception e)
	 		   		    {e.printStackTrace();}
	 		   		   
	 		   		 // Outside the try, so an ad is requested whether or not the save worked.
	 		   		 requestInterstitial();

	            }
	        });
	        
	        
// Brings back the picker panel and clears hiden, so the next back press follows the non-hidden
// branches of onBackPressed.
newphoto.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	
	            	layout1.setVisibility(View.VISIBLE);
	            	hiden=false;
	            	requestInterstitial();
	            	
	            }
	        });

hidescroll.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		// Only starts the slide-out; the strip is set GONE in the hide listener once the animation
		// ends.
		Scrollframe.startAnimation(hide);	
	}
});

showscroll.setOnClickListener(new OnClickListener() 		
         
{
	@Override
    public void onClick(View v) {
		// The strip is made visible at once so the slide-in can be seen, and the rotate controls
		// are hidden while it shows.
		Scrollframe.startAnimation(show);
		Scrollframe.setVisibility(View.VISIBLE);
		showscroll.setVisibility(View.GONE);
		rotatiocontrol.setVisibility(View.GONE);
		
		}
	});

// Each of the forty thumbnails only swaps the frame drawable; the matrix, mode and rotation fields
// are left as they are.
prevframe1.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame1);
		
	}
});

prevframe2.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame2);
		
	}
});
prevframe3.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame3);
		
	}
});
prevframe4.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame4);
		
	}
});
prevframe5.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame5);
		
	}
});
prevframe6.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame6);
		
	}
});
prevframe7.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame7);
		
	}
});
prevframe8.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame8);
		
	}
});
prevframe9.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame9);
		
	}
});

prevframe10.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame10);
		
	}
});
prevframe11.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame11);
		
	}
});
prevframe12.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame12);
		
	}
});
prevframe13.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame13);
		
	}
});
prevframe14.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame14);
		
	}
});
prevframe15.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame15);
		
	}
});
prevframe16.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame16);
		
	}
});
prevframe17.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame17);
		
	}
});
prevframe18.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame18);
		
	}
});
prevframe19.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame19);
		
	}
});
prevframe20.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame20);
		
	}
});
prevframe21.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame21);
		
	}
});
prevframe22.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame22);
		
	}
});
prevframe23.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame23);
		
	}
});
prevframe24.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame24);
		
	}
});
prevframe25.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame25);
		
	}
});
prevframe26.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame26);
		
	}
});
prevframe27.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame27);
		
	}
});
prevframe28.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame28);
		
	}
});
prevframe29.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame29);
		
	}
});
prevframe30.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame30);
		
	}
});
prevframe31.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame31);
		
	}
});
prevframe32.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame32);
		
	}
});
prevframe33.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame33);
		
	}
});
prevframe34.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame34);
		
	}
});
prevframe35.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame35);
		
	}
});
prevframe36.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame36);
		
	}
});
prevframe37.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame37);
		
	}
});
prevframe38.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame38);
		
	}
});
prevframe39.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame39);
		
	}
});
// The last of the forty. Adding a frame takes a field, a findViewById line and a listener like
// these.
prevframe40.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	
		the_frame.setImageResource(R.drawable.frame40);
		
	}
});


// The strip and the rotate controls take turns: when the strip slides out, the show button and
// rotation buttons appear and the banner is hidden.
hide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hide);
hide.setAnimationListener(new AnimationListener() {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		Scrollframe.setVisibility(View.GONE);
		showscroll.setVisibility(View.VISIBLE);
		rotatiocontrol.setVisibility(View.VISIBLE);
		
		// Looked up again because the adView1 in onCreate was a local variable.
		AdView adView1 = home.this.findViewById(R.id.adView1);
 		adView1.setVisibility(View.GONE);
		
	
	}
});

// The reverse of hide: after the slide-in, the hide button and banner show and the rotate controls
// stay hidden.
show = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.show);
show.setAnimationListener(new AnimationListener() {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		hidescroll.setVisibility(View.VISIBLE);
		showscroll.setVisibility(View.GONE);
		rotatiocontrol.setVisibility(View.GONE);
		
		AdView adView1 = home.this.findViewById(R.id.adView1);
 		adView1.setVisibility(View.VISIBLE);
	}
});


	    }
	    
	    
	 // Handle a picture taken with the camera or picked from the gallery
	   
	    @Override
		
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		        
	    	// A result counts only when it is RESULT_OK and carries a data URI. Anything else
	    	// falls to the last branch, which shows the picker again.
	    	if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK
	    			&& data != null && data.getData() != null) {
	    		
	    		Bitmap photo = null;
	    		
	    		Uri selectedimage1 = data.getData();
	            
	    		try {
			    		// Decodes the whole picture. If reading fails, the panel is restored and
			    		// the method returns before touching photo.
			    		photo = MediaStore.Images.Media.getBitmap(
			    		getContentResolver(), selectedimage1);} 
	    		
	    		catch (IOException e) {
			    		
	    					layout1.setVisibility(View.VISIBLE);
			            	hiden=false;
			            	return;
	            		}
	            
	    		// These locals shadow the width and height fields.
	    		int width = photo.getWidth();
	    		int height = photo.getHeight();
	    		
	    		
	    		
	    		// Both sides must be over the limits. A 3000-wide by 4000-high photo becomes 1500
	    		// by 2000, while a 1000 by 1200 one is left unscaled. EXIF rotation is applied
	    		// only in this branch.
	    		if (height > 1280 && width >960)
	    			{
	    		    
	    		    // compress bitmap
	    			
	    		    photo = Bitmap.createScaledBitmap(photo, width / 2, height / 2, true);
	    		    Matrix m = new Matrix();
	    		    // The turn comes from rotation() on the same URI. At 90 degrees, createBitmap
	    		    // turns a 1500 by 2000 bitmap into one 2000 wide by 1500 high.
	    		    m.postRotate(rotation(selectedimage1));
	    		    photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), m, true);
	    		    original_photo.setImageBitmap(photo);
	    		    requestInterstitial();
	    		    
	    		} else {
	    			
	    		    original_photo.setImageBitmap(photo);
	    		    requestInterstitial();
	    			}
	    	
	           
	            // Keeps the picker hidden now that a picture is shown.
	            layout1.setVisibility(View.GONE);
	            hiden=true;
	            
	            
	            
	        }	   
	        

	    	else if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK
		            && data != null && data.getData() != null) {
		
		        // Same loading and scaling as the camera branch. layout1 is left GONE, as the
		        // click handler set it.
		        Uri filePath = data.getData();
		        
		            Bitmap photo = null;
		            
		            try {
		            	photo = MediaStore.Images.Media.getBitmap(
		            			getContentResolver(), filePath);} 
		        	
		            catch (IOException e) {
		            		
		        					layout1.setVisibility(View.VISIBLE);
		                        	hiden=false;
		                        	return;
		                    		}
		                        
		            int width = photo.getWidth();
		            int height = photo.getHeight();
		            
		            if (height > 1280 && width >960)
		            {
		                
		                // compress bitmap
		                photo = Bitmap.createScaledBitmap(photo, width / 2, height / 2, true);
		                Matrix m = new Matrix();
		    		    m.postRotate(rotation(filePath));
		    		    photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), m, true);
		    		    original_photo.setImageBitmap(photo);
		    		   
		    		    requestInterstitial();
		                
		            		} else {
		        	
		                    original_photo.setImageBitmap(photo);
		                    requestInterstitial();
		                }
	    	
	    	} else{
	    		
	    		 // Cancelled or empty result: the picker comes back and hiden is cleared.
	    		 layout1.setVisibility(View.VISIBLE);
		            hiden=false;	            		
						    	      
	    	   }
	
	}

	    
	   
	    @Override
        public void onBackPressed() {
    	
        	// First a hidden picker is brought back. Otherwise a loaded back ad is shown once.
        	// Otherwise the activity finishes and the process exits. For example, with the picker
        	// shown and the ad loaded, the first back shows the ad and the second exits.
        	// interstitial1 is never reloaded, so later presses exit.
        	if(hiden== true){
        		  	
        		layout1.setVisibility(View.VISIBLE);
	            hiden =false;
        	}else if(recived == true){
        		interstitial1.show();
        		recived=false;
        	}else if(hiden == false){
        		finish();
            	System.exit(0);
        	}
       	}
	    
	    private void requestInterstitial()
			{
			// A new ad object each call. The listener shows it as soon as it loads, over whatever
			// screen is current.
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getResources().getString(R.string.Admob_Inter_ID));
			adRequest = new AdRequest.Builder().build(); 
			interstitial.loadAd(adRequest);
	        interstitial.setAdListener(new AdListener() {
	            public void onAdLoaded() {
	                displayInterstitial();
	                
	            }
	        });
		}
	        
		private void displayInterstitial() 
	        {
	            // Guards show() so it runs only on a loaded ad.
	            if (interstitial.isLoaded()) {
	                interstitial.show();   
	             
	            }
	        }
		
		private void requestBackInterstitial()
		{
		// Uses the same ad unit id as requestInterstitial, but this ad is kept for the back button
		// instead of shown on load.
		interstitial1 = new InterstitialAd(this);
		interstitial1.setAdUnitId(getResources().getString(R.string.Admob_Inter_ID));
		adRequest = new AdRequest.Builder().build(); 
		interstitial1.loadAd(adRequest);
        interstitial1.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial1();
              
            }
        });
	}
        
	private void displayInterstitial1() 
        {
            // Only flags readiness; onBackPressed does the showing.
            if (interstitial1.isLoaded()) {
            	recived =true;          
             
            }
        }
	    
	    
	    
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The cast holds because this listener is registered only on the ImageView the_frame.
			ImageView view = (ImageView) v;
	       
		    // Handle touch events here...
		    switch (event.getAction() & MotionEvent.ACTION_MASK) {
		    case MotionEvent.ACTION_DOWN: 	       
			    // A first finger starts a drag from a snapshot of the current matrix.
			    savedMatrix.set(matrix);
		        start.set(event.getX(), event.getY());
		        Log.d(TAG, "mode=DRAG" ); 
		        mode = DRAG;
		        break;
		        
		    // Falls through on purpose: lifting the last finger and lifting one of two fingers
		    // both end the gesture. The finger left down does not drag until it is pressed again.
		    case MotionEvent.ACTION_UP:
	            
		    case MotionEvent.ACTION_POINTER_UP:
		        mode = NONE;
		        Log.d(TAG, "mode=NONE" );
		        break;
		        
		    case MotionEvent.ACTION_POINTER_DOWN:
		        oldDist = spacing(event);
		        Log.d(TAG, "oldDist=" + oldDist);
		        // Fingers closer than 10 pixels are ignored, which keeps a tiny oldDist from
		        // producing a huge scale later.
		        if (oldDist > 10f) {
		            savedMatrix.set(matrix);
		            midPoint(mid, event);
		            mode = ZOOM;
		            Log.d(TAG, "mode=ZOOM" );
		            }	            
		        break;
		        
		    case MotionEvent.ACTION_MOVE:
		    	
		        if (mode == DRAG) { 
		            matrix.set(savedMatrix);
		            // The offset is measured from the down point and applied to the snapshot. A
		            // finger going down at (100,100) and moving to (130,90) shifts the frame by 30
		            // right and 10 up from where it started.
		            matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);	         
		            	        
		            } 
		        
		        else if (mode == ZOOM) { 
		            float newDist = spacing(event);
		            Log.d(TAG, "newDist=" + newDist);
		            
		            if (newDist > 10f) {
	                    matrix.set(savedMatrix);
	                    // The ratio is relative to the pinch start. With oldDist 200 and newDist
	                    // 300, the scale is 1.5 about mid, and pinching back to 100 gives 0.5.
	                    float scale = (newDist / oldDist); 
	                    matrix.postScale(scale, scale, mid.x, mid.y);  
	                    // setting the scaling of the
	                    // matrix...if scale > 1 means
	                    // zoom in...if scale < 1 means
	                    // zoom out
	                	}	            
		        	}
		       break;

		    }

		    // Runs for every event, including ACTION_DOWN and ACTION_UP, where the matrix is
		    // unchanged.
		    view.setImageMatrix(matrix);
		    // Returning true keeps the later MOVE and UP events of the gesture coming to this
		    // listener.
		    return true; // indicate event was handled

		}

		/**
		 * Straight-line distance between pointers 0 and 1. It is called only when a second finger
		 * is down or in ZOOM mode. Points (0,0) and (30,40) give 50.
		 */
		private float spacing(MotionEvent event) {
		    float x = event.getX(0) - event.getX(1);
		    float y = event.getY(0) - event.getY(1);
		    return (float) Math.sqrt(x * x + y * y);
		}

		 /**
		  * Writes into the given PointF instead of returning a new one, so each event allocates
		  * nothing. Fingers at (0,0) and (100,50) give (50,25).
		  */
		 private void midPoint(PointF point, MotionEvent event) {
		    float x = event.getX(0) + event.getX(1);
		    float y = event.getY(0) + event.getY(1);
		    point.set(x / 2, y / 2);
			}
		 
		 
		 	/**
		 	 * Inserts a MediaStore row pointing at the file's absolute path with a PNG MIME type,
		 	 * so gallery apps can list the saved image.
		 	 */
		 	public void addImageGallery(File file) 
		 			{
		 					ContentValues values = new ContentValues();
		 					values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		 					values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
		 					
		 					getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);	 
		 			}

		 	// The turn that a picture's EXIF orientation asks for; none where it can't be read
		 	private int rotation(Uri uri)
		 			{
		 					// try-with-resources closes the stream whether the EXIF read succeeds
		 					// or throws.
		 					try (InputStream in = getContentResolver().openInputStream(uri)) {
		 						// A missing tag defaults to ORIENTATION_NORMAL. That, and flipped
		 						// or transposed orientations, fall out of the switch and return 0.
		 						switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
		 						case ExifInterface.ORIENTATION_ROTATE_90: return 90;
		 						case ExifInterface.ORIENTATION_ROTATE_180: return 180;
		 						case ExifInterface.ORIENTATION_ROTATE_270: return 270;
		 						}
		 					}
		 					catch (IOException e) {e.printStackTrace();}
		 					return 0;
		 			}


}
