package com.bridavio.lionkingdom;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.MathUtils;

/**
 * This activity runs the AndEngine lifecycle: it builds the engine, loads fonts and the logo,
 * shows the logo scene, and loads the rest in the background.
 */
public class GameActivity extends BaseGameActivity implements
		Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, Runnable {
	private Font mFont;
	private Font mFontR;
	private Font mFont2;
	private Font mFont2R;
	private Font hudFont;
	private Font hudFontR;
	private Font hudFont2;
	private Font hudFont2R;
	private Font hudFont1;
	private Font hudFont1R;
	private Font shopFont;
	private Font shopFontR;
	private Font titleFont;
	private Font titleFontR;
	private TextureRegion demoTextureRegion;
	Sprite demoSprite;


	private Sprite logoBgSprite;
	private AnimatedSprite loadingSprite;
	private TiledTextureRegion loadingRegion;
	private TextureRegion logoTextureRegion;
	private ZoomCamera mCamera;

	/**
	 * Holds one tiled region per file in gfx/Ingame/, in sorted file-name order.
	 */
	public List<TiledTextureRegion> listTR;

	private Scene logoScene;
	private Scene skyGameScene;
	private Scene gameScene;
	private Scene splashScene;
	private Context context;
	private boolean skyGamePause;
	private boolean bsuspend;
	private Rectangle[] waterBG;
	private int gameTime;
	
	private AnimatedSprite pauseBg;
	private AnimatedSprite skyPauseBg; 
	private boolean tryAgainBool;
	
	boolean demoBool;
	float demoTrans;
	

	@Override
	public Engine onLoadEngine() {

		// The camera covers 720x480 world units, and every position in this class is given in
		// those units.
		this.mCamera = new SmoothCamera(0, 0, 720, 480, 10, 10, 1.0f);
		EngineOptions engineOptions;

		getDeviceName().toLowerCase();
		

			// FillResolutionPolicy stretches the 720x480 view over the whole landscape screen.
			engineOptions = new EngineOptions(true,
					EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(),
					this.mCamera).setNeedsMusic(true).setNeedsSound(true);
			engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		final Engine engine = new Engine(engineOptions);
		
		return engine;
	}

	@Override
	public void onLoadResources() {

		final BitmapTextureAtlas logoTextureAtlas = new BitmapTextureAtlas(1024,
				1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		final BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		final BitmapTextureAtlas mFontTexture2 = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		final BitmapTextureAtlas hudFontTexture = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		final BitmapTextureAtlas hudFontTexture2 = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas hudFontTexture1 = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas shopFontTexture = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		final BitmapTextureAtlas titleFontTexture = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		final BitmapTextureAtlas mFontTextureR = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		final BitmapTextureAtlas mFontTexture2R = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		final BitmapTextureAtlas hudFontTextureR = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		final BitmapTextureAtlas hudFontTexture2R = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas hudFontTexture1R = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final BitmapTextureAtlas shopFontTextureR = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		final BitmapTextureAtlas titleFontTextureR = new BitmapTextureAtlas(512,
				512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

	

		String font = "gfx/fonts/BRLNSDB.TTF";
		Typeface tf = Typeface.createFromAsset(getAssets(), font);
		
		String font1 = "gfx/fonts/BRLNSDB.TTF";
		Typeface tf1 = Typeface.createFromAsset(getAssets(), font1);

		String font2 = "gfx/fonts/TACOM__.TTF";
		Typeface tf2 = Typeface.createFromAsset(getAssets(), font2);


		// The fourth argument turns antialiasing on or off.
		mFont = new Font(mFontTexture, tf1, 20f, true,
				android.graphics.Color.WHITE);

		mFont2 = new Font(mFontTexture2, tf1, 20f, true,
				android.graphics.Color.rgb(60, 60, 60));

		hudFont = new Font(hudFontTexture, tf, 45f, true,
				android.graphics.Color.rgb(71, 82, 5));
		
		hudFont2 = new Font(hudFontTexture2, tf, 45f, true,
				android.graphics.Color.rgb(255, 107, 0));
		
		hudFont1 = new Font(hudFontTexture1, tf1, 30f, false,
				android.graphics.Color.WHITE);
		shopFont = new Font(shopFontTexture, tf2, 70f, true,
				android.graphics.Color.rgb(205, 235, 120));
		
		titleFont = new Font(titleFontTexture, tf2, 40f, true,
				android.graphics.Color.rgb(60, 60, 60));
		
		

		// Each R font has the same size and color as its plain font but uses the CANDARAB
		// typeface.
		String fontR = "gfx/fonts/CANDARAB.TTF";
		Typeface tfR = Typeface.createFromAsset(getAssets(), fontR);
		

		mFontR = new Font(mFontTextureR, tfR, 20f, true,
				android.graphics.Color.WHITE);

		mFont2R = new Font(mFontTexture2R, tfR, 20f, true,
				android.graphics.Color.rgb(60, 60, 60));

		hudFontR = new Font(hudFontTextureR, tfR, 45f, true,
				android.graphics.Color.rgb(71, 82, 5));
		
		hudFont2R = new Font(hudFontTexture2R, tfR, 45f, true,
				android.graphics.Color.rgb(255, 107, 0));
		
		hudFont1R = new Font(hudFontTexture1R, tfR, 30f, true,
				android.graphics.Color.WHITE);
		shopFontR = new Font(shopFontTextureR, tfR, 70f, true,
				android.graphics.Color.rgb(205, 235, 120));
		
		titleFontR = new Font(titleFontTextureR, tfR, 40f, true,
				android.graphics.Color.rgb(60, 60, 60));
		
		final BitmapTextureAtlas demoTextureAtlas = new BitmapTextureAtlas(1024,
				1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// This path is resolved against the base path in effect now; it has to run before
		// setAssetBasePath below changes it to gfx/Ingame/.
		this.demoTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(demoTextureAtlas, this, "gfx/pixel/demo.png",
						0, 0);

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/Ingame/");
		final BitmapTextureAtlas loadingTextureAtlas = new BitmapTextureAtlas(
				512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.logoTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(logoTextureAtlas, this,
						"c01.png", 0, 0);

		// Four columns by two rows gives 8 frames; this must match the 4x2 layout used for cc4.png
		// in loadgame.
		this.loadingRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(loadingTextureAtlas, this,
						"cc4.png", 0,
						0, 4, 2);

		// Every atlas, including each font atlas, has to be loaded here before its fonts or
		// regions can be drawn.
		mEngine.getTextureManager().loadTextures(logoTextureAtlas,
				loadingTextureAtlas, demoTextureAtlas, shopFontTexture, hudFontTexture, hudFontTexture2, hudFontTexture1, mFontTexture, mFontTexture2,titleFontTexture,shopFontTextureR, hudFontTextureR, hudFontTexture2R, hudFontTexture1R, mFontTextureR, mFontTexture2R,titleFontTextureR);
		// Fonts are loaded after their atlases so their glyphs have a texture to go into.
		mEngine.getFontManager().loadFonts(mFont, hudFont,  hudFont1, hudFont2, shopFont,mFont2, titleFont, mFontR,hudFontR, hudFont1R, hudFont2R, shopFontR,mFont2R, titleFontR);

	}

	@Override
	public org.anddev.andengine.entity.scene.Scene onLoadScene() {

		this.logoScene = new Scene(1);

		logoBgSprite = new Sprite(0, 0, this.logoTextureRegion);

		logoScene.attachChild(logoBgSprite);

		loadingSprite = new AnimatedSprite(0, 0, this.loadingRegion);
		// 100 ms per frame, so the 8-frame cycle repeats every 0.8 s.
		loadingSprite.animate(100);
		// 360 is half the 720-wide camera, so this centers the sprite horizontally.
		loadingSprite.setPosition(360 - loadingSprite.getWidth() / 2, 360);

		logoScene.attachChild(loadingSprite);
		
		// Centered on (360, 240), the middle of the 720x480 camera.
		demoSprite = new Sprite(360-demoTextureRegion.getWidth()/2, 240-demoTextureRegion.getHeight()/2, this.demoTextureRegion);

		logoScene.attachChild(demoSprite);
		// demoTrans and demoBool are read once here; later changes to the fields do not reach the
		// sprite unless they are applied again.
		demoSprite.setAlpha(demoTrans);
		demoSprite.setVisible(demoBool);
		

		
		// workToDo runs on the AsyncTask worker thread and onComplete runs on the UI thread after
		// it.
		IAsyncCallback callback = new IAsyncCallback() {
			@Override
			public void workToDo() {
				ReadGamedata();
				SaveGame();
				loadAssets();			
				loadingScenes();
				
				// The length of waterBG sets how many elements are loaded, so the array must exist
				// by the time this loop runs.
				for(int j = 0;j<waterBG.length;j++){
		
				loadElements(j);}
			}

			@Override
			public void onComplete() {
				gameTime = 0;
				timerCancel();
				timerStart();
				ReadGamedata();
				loadStringValues();
				changeAllTexts();
				gameTime = 0;
				// Switching to splashScene is the last step, after the game data and texts are
				// ready.
				mEngine.setScene(splashScene);
				try {
					this.finalize();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		};

		context = this;
		// The task is started from the UI thread, so its onPostExecute, which calls onComplete,
		// runs there.
		runOnUiThread(new Runnable() {
			public void run() {
				new AsyncTaskLoader(context).execute(callback);

			}
		});

		return logoScene;

	}

	@Override
	public void onLoadComplete() {

	}

	public class AsyncTaskLoader extends
			AsyncTask<IAsyncCallback, Integer, Boolean> {

		IAsyncCallback _params[];

		public AsyncTaskLoader(Context context) {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Boolean doInBackground(IAsyncCallback... params) {

			int count = params.length;

			// The callbacks are kept so onPostExecute can call onComplete on them in the same
			// order.
			_params = params;

			// Every callback finishes workToDo before any onComplete is called.
			for (int i = 0; i < count; i++)
				params[i].workToDo();
			return true;
		}

		protected void onPostExecute(Boolean result) {

			int count = _params.length;
			for (int i = 0; i < count; i++){
				_params[i].onComplete();
				
				}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean pHasWindowFocus) {
		super.onWindowFocusChanged(true);
		

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		// A pause only happens in gameScene or skyGameScene, when the game is not already
		// suspended, no try-again is showing, and the pause background has been created.
		if (mEngine.getScene() == gameScene) {
			if (bsuspend == false) {
				if(tryAgainBool==false){
					if(pauseBg!=null){
				// bsuspend is set before the pause call so that a second configuration change
				// cannot pause the game again.
				bsuspend = true;
				gamePause();}
				}
			}
			
		} else if (mEngine.getScene() == skyGameScene) {
			if (bsuspend == false && tryAgainBool==false ) {
				if(skyPauseBg!=null){
				// For the sky game, skyGamePause is also set before its pause call.
				skyGamePause = true;bsuspend = true;skyGamePause();
				}
			}			
		}
	}

	private void loadAssets() {
		// The suspend flag is cleared before loading so that the first configuration change after
		// loading can pause the game.
		bsuspend=false;
		loadgame();
		loadSounds();
		
	}
	
	/**
	 * Creates one atlas and one tiled region for each PNG in gfx/Ingame/ and queues each atlas for
	 * upload.
	 */
	private void loadgame(){

		try{
			final List<BitmapTextureAtlas> textureOtherlist = new ArrayList<BitmapTextureAtlas>();
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			
			String[] folderNameArray = {new String("gfx/Ingame/")};
			for(int i = 0 ; i<folderNameArray.length; i++)
			{  
				// The factory resolves fileNames[j] against this base path, but AssetManager.open
				// does not, so the bounds read below needs the full rscPath.
				BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(folderNameArray[i]);			
				// The asset list call takes the folder without its trailing slash, so
				// "gfx/Ingame/" becomes "gfx/Ingame".
				String[] fileNames = context.getResources().getAssets().list(folderNameArray[i].substring(0, folderNameArray[i].lastIndexOf("/")));
				// Sorting fixes the load order, so each entry in listTR lines up with its file
				// name by position; adding or removing a file in gfx/Ingame/ moves every later
				// index by one.
				Arrays.sort( fileNames);
			
			for(int j = 0; j<fileNames.length; j++)
			{ String rscPath = folderNameArray[i].concat(fileNames[j]);
			InputStream in = context.getResources().getAssets().open(rscPath);
		    BitmapFactory.decodeStream(in, null, opt);
			// With inJustDecodeBounds set, decodeStream reads only the size into outWidth and
			// outHeight and decodes no pixels.
			int width = opt.outWidth;
			int height = opt.outHeight;

			// check if we'll have to set power of two dimensions manually..
			boolean isWidthOK = MathUtils.isPowerOfTwo(width);
			// Atlas sides are rounded up to a power of two, e.g. a 300x200 image gets a 512x256
			// atlas, while a 256x256 image stays at 256x256.
			if (!isWidthOK)
				width = MathUtils.nextPowerOfTwo(opt.outWidth);
			boolean isHeightOK = MathUtils.isPowerOfTwo(height);
			if (!isHeightOK)
				height = MathUtils.nextPowerOfTwo(opt.outHeight);
			
	
			// Each file gets its own atlas, added before its region, so textureOtherlist.get(j)
			// and the j-th listTR entry always refer to the same file.
			textureOtherlist.add(new BitmapTextureAtlas(width,
					height,
			TextureOptions.NEAREST_PREMULTIPLYALPHA));			
			
		      // The tile layout is given as columns then rows, e.g. 2, 1 cuts the image into two
		      // frames side by side; a name not listed in any branch loads as a single 1x1 frame.
		      if (fileNames[j].equals("c04.png")||fileNames[j].equals("c05.png")||
		    		  fileNames[j].equals("c06.png")||fileNames[j].equals("c07.png")
		    		  ||fileNames[j].equals("c08.png")||fileNames[j].equals("c09.png")
		    		  ||fileNames[j].equals("c10.png")||fileNames[j].equals("c19.png")
		    		  ||fileNames[j].equals("c24.png")||fileNames[j].equals("c33.png")
		    		  ||fileNames[j].equals("c35.png")||fileNames[j].equals("c36.png")
		    		  ||fileNames[j].equals("c37.png")||fileNames[j].equals("c42.png")
		    		  ||fileNames[j].equals("c45.png")||fileNames[j].equals("c53.png")
		    		  ||fileNames[j].equals("c55.png")||fileNames[j].equals("c57.png")
		    		  ||fileNames[j].equals("c65.png")||fileNames[j].equals("c66.png")
		    		  ||fileNames[j].equals("c67.png")||fileNames[j].equals("c69.png")
		    		  ||fileNames[j].equals("c72.png")||fileNames[j].equals("c79.png")
		    		  ||fileNames[j].equals("c80.png")||fileNames[j].equals("c81.png")
		    		  ||fileNames[j].equals("c82.png")||fileNames[j].equals("c85.png")
		    		  ||fileNames[j].equals("c86.png")||fileNames[j].equals("c90.png")
		    		  ||fileNames[j].equals("c91.png")||fileNames[j].equals("c92.png")
		    		  ||fileNames[j].equals("c93.png")||fileNames[j].equals("c94.png")
		    		  ||fileNames[j].equals("c95.png")||fileNames[j].equals("c96.png")
		    		  ||fileNames[j].equals("c97.png")||fileNames[j].equals("c98.png")
		    		  ||fileNames[j].equals("ca7.png")||fileNames[j].equals("ca8.png")
		    		  ||fileNames[j].equals("cb0.png")||fileNames[j].equals("cb2.png")
		    		  ||fileNames[j].equals("cb4.png")||fileNames[j].equals("cb5.png")
		    		  ||fileNames[j].equals("cc2.png")||fileNames[j].equals("cc3.png")
		    		  ||fileNames[j].equals("cc7.png")||fileNames[j].equals("cc8.png")
		    		  ||fileNames[j].equals("cd2.png")||fileNames[j].equals("ce2.png"))
			{
              listTR.add(BitmapTextureAtlasTextureRegionFactory.
      				createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 2, 1));
	          
			}
		      else if(fileNames[j].equals("c43.png")||fileNames[j].equals("cd6.png")||
		    		  fileNames[j].equals("cd0.png")){
		      listTR.add(BitmapTextureAtlasTextureRegionFactory.
	                  				createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 2, 2));}
				else if(fileNames[j].equals("c11.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
                    				createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 6, 1));
			}
	           else if(fileNames[j].equals("c63.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
                  				createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 1, 3));
			}
				else if(fileNames[j].equals("c64.png")){
					listTR.add(BitmapTextureAtlasTextureRegionFactory.
                    				createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 8, 2));
			}
				
				else if (fileNames[j].equals("c21.png")||fileNames[j].equals("c27.png")
						||fileNames[j].equals("c32.png")||fileNames[j].equals("c56.png")
						||fileNames[j].equals("cc9.png")||fileNames[j].equals("cd3.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
                  				createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 3, 2));
			}
				else if (fileNames[j].equals("c23.png")||fileNames[j].equals("c40.png")
						||fileNames[j].equals("ca4.png")||fileNames[j].equals("c39.png")
						||fileNames[j].equals("cc4.png")||fileNames[j].equals("cd7.png")
						||fileNames[j].equals("cd8.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
                 				createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 4, 2));
			}
				else if (fileNames[j].equals("c26.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
                				createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 7, 1));
			}
				else if (fileNames[j].equals("c12.png")||fileNames[j].equals("c38.png")
						||fileNames[j].equals("c28.png")||fileNames[j].equals("c17.png")
						||fileNames[j].equals("c29.png")||fileNames[j].equals("c34.png")
						||fileNames[j].equals("ca1.png")||fileNames[j].equals("ca2.png")
						||fileNames[j].equals("ca9.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
                			createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 4, 1));
			}
				else if (fileNames[j].equals("c22.png")||fileNames[j].equals("ca0.png")
						||fileNames[j].equals("cd1.png")||fileNames[j].equals("cd4.png")
						||fileNames[j].equals("ce0.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
              			createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 3, 1));
			}
				else if (fileNames[j].equals("cc6.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
            		createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 1, 2));
			}
				else if (fileNames[j].equals("ce1.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
        		createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 5, 2));
			}
				else if (fileNames[j].equals("ca3.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
    			createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 3, 4));
			}
				else if (fileNames[j].equals("cb9.png")||fileNames[j].equals("cc1.png")){
	            listTR.add(BitmapTextureAtlasTextureRegionFactory.
					createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 5, 2));
			}
				
			else {
				
				 listTR.add(BitmapTextureAtlasTextureRegionFactory.
         				createTiledFromAsset(textureOtherlist.get(j), context, fileNames[j], 0, 0, 1, 1));
				
			}
			mEngine.getTextureManager().loadTexture(textureOtherlist.get(j));System.gc();
			}
			}
		
		}catch (Exception e) {
			e.printStackTrace();
		}
      	 

	
		}
	

}
