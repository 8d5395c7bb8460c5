package com.bridavio.lionkingdom;

import android.content.Context;

import com.qwerjk.andengine.entity.sprite.PixelPerfectAnimatedSprite;
import com.qwerjk.andengine.opengl.texture.region.PixelPerfectTiledTextureRegion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game screen that also listens for area and scene touches. It streams level layouts from JSON
 * assets into a fixed number of scrolling rows and resets every sprite on restart.
 */
public class GameActivity extends BaseGameActivity implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, Runnable {
    /**
     * Lion x.
     * static. 100
     */
    private static int lionX = 100;
    /**
     * Lion y.
     * static. 265
     */
    private static int lionY = 265;
    /**
     * Number of sub categories.
     * static. 3
     */
    private static int subCatg = 3;
    /**
     * Power dash width.
     */
    private int powerDashWidth;
    PixelPerfectTiledTextureRegion foodReg;
    PixelPerfectAnimatedSprite lionJumpSprite;
    private AnimatedSprite nestfallingSprite;
    private AnimatedSprite[] monkeySprite;
    private AnimatedSprite[] leftMonkeySprite;
    private AnimatedSprite[] rightMonkeySprite;
    AnimatedSprite lionAlertSprite;
    private AnimatedSprite lionDeathSprite;
    private AnimatedSprite powDashBgSprite;
    private AnimatedSprite lionDeathSprite1;
    private AnimatedSprite surfingGorillaSprite;
    private AnimatedSprite powDashFillSprite;
    private AnimatedSprite powerDashLionSprite;
    private AnimatedSprite[] groundBG;
    private Rectangle[] waterBG;
    private AnimatedSprite[] treeBG;
    private AnimatedSprite[] treeShadow;
    private AnimatedSprite[] gameBG;
    private AnimatedSprite[] beeSprites;
    private AnimatedSprite[] branchSprite;
    private AnimatedSprite[] eagleSprite;
    PixelPerfectAnimatedSprite lionSprite;
    private PixelPerfectAnimatedSprite[] inGameElementsScreen1;
    private PixelPerfectAnimatedSprite[] inGameElementsScreen2;
    private PixelPerfectAnimatedSprite[] inGameElementsScreen3;
    private AnimatedSprite[] cactusPlantSprites;
    private AnimatedSprite[] flowerJumpSprites;
    private AnimatedSprite [] monkeyBranchSprite;
    private AnimatedSprite [] leafSprites;
    private AnimatedSprite [] waterSprites;
    private AnimatedSprite swingSprite;
    private AnimatedSprite [] woodBreakSprite;
    private AnimatedSprite [] spikePathSprite;
    private PixelPerfectAnimatedSprite [] boatSprites;
    /**
     * One entry per boat sprite, parallel to boatSprites; restartGame sets every entry back to 0.
     */
    private int [] boatDistances;
    /**
     * Indexed [row][column] up to Utilities.maxCoinRows by Utilities.maxCoinColumns;
     * coinArray0Placement positions the whole grid from the [0][0] coin.
     */
    private PixelPerfectAnimatedSprite[][] coinArraySprites0;
    public List<TiledTextureRegion> listTR;
    private int levelNo;
    private int screenNo;
    private int scoreInt;
    int tutCoins;
    /**
     * Total no.of levels
     */
    private int[] levelArray;
    int tutScreenNo;
    boolean tutorialBool;

    ChangeableText startGameText;
    ChangeableText bestScoreText;
    private ChangeableText lionBlinkText;
    private AnimatedSprite magnetSprite;
    private AnimatedSprite magnetPowerUpSprite;
    AnimatedSprite pigSprite;
    AnimatedSprite pigSprite1;

    private ChangeableText coinText;

    private AnimatedSprite nestFillSprite;
    private AnimatedSprite nestFillSprite1;
    private AnimatedSprite honeyDropSprite;
    private AnimatedSprite diamondSprite;

    private String coins;
    /**
     * Per-row layout tables, indexed [row][element] with row below subCatg. A null name or width,
     * or -1 in the int tables, marks an empty slot.
     */
    private String [][] catgNames;
    private String [][] catgWidth;
    private int [][] catgXPos;
    private int [][] catgYPos;
    private int [][] catgIndex;
    private int [][] elemStatus;

    /**
     * Each entry's [0] is a category name; its position j is what loadElements stores in
     * catgIndex.
     */
    private String [][] catgIndexes;
    private Scene gameScene;

    private ChangeableText savedNestsText;
    private ChangeableText scoreText;
    private int collectedFruits;

    Timer sTimer;
    private Sound chickenCollectSound;
    private Sound chickenCollectSound1;
    private Sound chickenCollectSound2;
    private Sound chickenCollectSound3;
    private AnimatedSprite[] coinAnimateSprites;
    private AnimatedSprite[] coinBags;
    AnimatedSprite lionSurfingSprtie;
    AnimatedSprite rainSprite;
    private AnimatedSprite gorillaSprite;
    private int bgTheme;

    /**
     * Puts the game back into its start state. Any exception is printed and ends the reset early,
     * so later steps may not run.
     */
    private void restartGame() {
        try {
            // Only requests a garbage collection on the UI thread. A failure to post it is logged
            // and the reset continues.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.gc();
                }

                @Override
                protected void finalize() throws Throwable {
                    super.finalize();
                }
            });
        } catch (Exception e) {
            printMessage("Exception in restart");
        }
        try {
            bgMusicPlay();
            setLionAction(false);
            for (int i = 0; i < gameBG.length; i++) {
                gameBG[i].setPosition(listTR.get(2).getWidth()* i + 0 - i, 0);

            }
            for (int i = 0; i < treeBG.length; i++) {
                int adjX = 0;
                if (i > 0) {
                    adjX = 2;
                }
                treeBG[i].setPosition(listTR.get(123).getWidth()* i + 0 - (i * adjX), treeBG[i].getY());
            }
            for (int i = 0; i < treeShadow.length; i++) {
                // With bgTheme 0 the shadows start 100 px further right than the tiles' normal
                // layout.
                if (treeShadow[i] != null && bgTheme == 0) {
                    treeShadow[i].setPosition(listTR.get(13).getWidth()* i + 100, 0);
                } else {
                    treeShadow[i].setPosition(listTR.get(13).getWidth()* i + 0, 0);
                }
            }
            for(int i = 0; i < treeShadow.length; i++){
                if(treeShadow[i] != null && treeBG[i] != null){
                    if(bgTheme == 0){
                        treeShadow[i].setVisible(true);
                        treeBG[i].setVisible(false);
                    }else{
                        treeShadow[i].setVisible(false);
                        treeBG[i].setVisible(true);
                    }
                }
            }
            for(int i = 0;i < beeSprites.length; i++){
                beeSprites[i].setVisible(false);
            }
            for(int i = 0;i < inGameElementsScreen1.length; i++){
                if(inGameElementsScreen1[i] != null){
                    inGameElementsScreen1[i].setVisible(false);
                }
            }
            for(int i = 0;i < inGameElementsScreen2.length; i++){
                if(inGameElementsScreen2[i] != null){
                    inGameElementsScreen2[i].setVisible(false);
                }
            }
            for(int i = 0;i < inGameElementsScreen3.length; i++){
                if(inGameElementsScreen3[i] != null){
                    inGameElementsScreen3[i].setVisible(false);
                }
            }
            // Clears every row before loadElements refills them, so no element from the previous
            // run survives.
            for(int catg = 0; catg < subCatg; catg++){
                for(int i = 0;i < Utilities.maxElements; i++){
                    catgNames[catg][i] = null;
                    catgXPos[catg][i] = -1;
                    catgYPos[catg][i] = -1;
                    catgWidth[catg][i] = null;
                    catgIndex[catg][i] = -1;
                    elemStatus[catg][i] = -1;
                }
            }
            for(int i = 0; i < woodBreakSprite.length; i++){
                woodBreakSprite[i].setVisible(false);
            }
            for(int i = 0; i < coinAnimateSprites.length; i++){
                coinAnimateSprites[i].setVisible(false);
            }
            for(int i = 0; i < coinBags.length; i++){
                coinBags[i].setVisible(false);
            }
            for(int i = 0; i < leafSprites.length; i++){
                leafSprites[i].setVisible(false);
            }
            for(int i = 0; i < waterSprites.length; i++){
                waterSprites[i].setVisible(false);
                if(waterSprites[i] != null && waterSprites[i].isAnimationRunning()){
                    waterSprites[i].stopAnimation();
                }
            }
            for(int i = 0; i < monkeyBranchSprite.length; i++){
                monkeyBranchSprite[i].setVisible(false);
                monkeySprite[i].setVisible(false);
                leftMonkeySprite[i].setVisible(false);
                rightMonkeySprite[i].setVisible(false);
            }
            lionSprite.setPosition(lionX, lionY);
            lionSprite.setVisible(true);
            scoreText.setText(" : " + scoreInt);
            savedNestsText.setText("");
            coinText.setText(" : "+getCoins(coins));
            nestFillSprite.setCurrentTileIndex(0);
            nestFillSprite1.setHeight(0);
            magnetSprite.setVisible(false);
            magnetPowerUpSprite.setVisible(false);
            pigSprite.setVisible(false);
            pigSprite1.setVisible(false);
            lionJumpSprite.setVisible(false);
            lionDeathSprite.setVisible(false);
            lionDeathSprite1.setVisible(false);
            lionAlertSprite.setVisible(false);
            powerDashLionSprite.setVisible(false);
            lionSurfingSprtie.setVisible(false);
            honeyDropSprite.setVisible(false);
            diamondSprite.setVisible(false);
            if (rainSprite != null) rainSprite.setVisible(false);
            // The fill bar starts 4 px inside its background.
            powDashFillSprite.setPosition(powDashBgSprite.getX() + 4, powDashFillSprite.getY());
            powDashFillSprite.setCurrentTileIndex(0);
            gorillaTimerCancel();
            // Places the gorillas fully off the left edge, with their bottoms 10 px below the top
            // of the first ground tile.
            gorillaSprite.setPosition(-gorillaSprite.getWidth(), groundBG[0].getY() - gorillaSprite.getHeight() + 10);
            surfingGorillaSprite.setPosition(-gorillaSprite.getWidth(), groundBG[0].getY() - gorillaSprite.getHeight() + 10);
            for(int i = 0; i < branchSprite.length; i++){
                branchSprite[i].setVisible(false);
                eagleSprite[i].setVisible(false);
            }
            nestfallingSprite.setVisible(false);
            swingSprite.setVisible(false);
            for(int i = 0; i < spikePathSprite.length; i++){
                spikePathSprite[i].setVisible(false);
            }
            for (int i = 0; i < Utilities.maxCoinRows; i++) {
                for (int j = 0; j < Utilities.maxCoinColumns; j++) {
                    if(coinArraySprites0[i][j] != null)
                        coinArraySprites0[i][j].setVisible(false);
                }
            }
            // Must be 0 before the loadElements loop, which advances screenNo once per row.
            screenNo = 0;
            for(int i = 0;i < waterBG.length; i++){
                // The water strips must be placed before the ground tiles, whose x is derived from
                // them. Each strip overlaps the previous one by 1 px: x = 0, 719, 1438.
                waterBG[i].setPosition((i*720) + 0 - i, 20);
            }
            for(int i = 0; i < groundBG.length; i++){
                groundBG[i].setCurrentTileIndex(0);
                groundBG[i].setVisible(true);
            }
            for(int i=0;i<boatSprites.length;i++){
                boatSprites[i].setVisible(false);
                boatDistances[i] = 0;
            }
            for(int i = 0; i < cactusPlantSprites.length; i++){
                cactusPlantSprites[i].setVisible(false);
            }
            for(int i = 0; i < flowerJumpSprites.length; i++){
                flowerJumpSprites[i].setVisible(false);
            }
            // One layout screen per water strip; each call advances screenNo, so the rows show
            // consecutive screens.
            for(int scene = 0; scene < waterBG.length;scene++) {
                loadElements(scene);
            }
            for(int i = 0; i < 8; i++){
                // Eight ground tiles per water strip, spaced a quarter of the region width apart
                // and pulled i px left. With width 400, tile 3 lands at 300 + waterX - 3. groundBG
                // needs at least 16 entries, and a third strip once it has more.
                groundBG[i].setPosition(((listTR.get(16).getWidth() * i)/4) + waterBG[0].getX() - i,groundBG[i].getY());
            }
            for(int i = 8; i < 16; i++){
                groundBG[i].setPosition(((listTR.get(16).getWidth() * (i-8))/4) + waterBG[1].getX() - i,groundBG[i].getY());
            }
            for(int i = 16; i < groundBG.length; i++){
                groundBG[i].setPosition(((listTR.get(16).getWidth() * (i-16))/4) + waterBG[2].getX() - i,groundBG[i].getY());
            }
            powDashFillSprite.setWidth(powerDashWidth);
            lionBlinkText.setText("");
            pigSprite.setVisible(false);
            pigSprite1.setVisible(false);
            saveMe(false);
            bgMusicStop();
            coinText.setText(" : "+getCoins(coins));
            updatePowerDash();
            // Outside tutorialBool mode the first shadow is rebuilt from region 98 at the same x
            // and reattached at z-index 5.
            if(!tutorialBool && treeShadow[0] != null){
                float treeX = treeShadow[0].getX();
                gameScene.detachChild(treeShadow[0]);
                treeShadow[0] = null;
                treeShadow[0] = new AnimatedSprite(treeX, 0, listTR.get(98));
                gameScene.attachChild(treeShadow[0],5);
            }
            lionSprite.setPosition(lionX, lionY);
            bestScoreText.setText("");
            if(tutorialBool)
                startGameText.setText("");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Lays out the coin grid relative to the [0][0] coin, which keeps its position. Rows are one
     * region height apart. Columns step a quarter of the width, but every third column steps
     * width/5 + 15 instead. With width 100, columns 1..3 sit at +25, +50, +85. All coins end
     * hidden.
     */
    private void coinArray0Placement() {
        float coinX = coinArraySprites0[0][0].getX();
        float coinY = coinArraySprites0[0][0].getY();

        for (int i = 0; i < Utilities.maxCoinRows; i++) {
            for (int j = 0; j < Utilities.maxCoinColumns; j++) {
                coinArraySprites0[i][j].setVisible(false);
                // the first coin stays where it is and anchors the grid
                if (i == 0 && j == 0) {

                } else {
                    if (j == 0) {
                        coinArraySprites0[i][j].setPosition(coinX + foodReg.getWidth() * j / 4,
                                (float) (coinY + foodReg.getHeight() * i / 1.0));
                    } else {
                        if (j % 3 == 0) {
                            coinArraySprites0[i][j].setPosition(
                                    coinArraySprites0[i][j - 1].getX() + foodReg.getWidth()
                                            / 5 + 15,
                                    (float) (coinY + foodReg
                                                    .getHeight() * i / 1.0));
                        } else {
                            coinArraySprites0[i][j].setPosition(
                                    coinArraySprites0[i][j - 1].getX() + foodReg.getWidth()
                                            / 4,
                                    (float) (coinY + foodReg
                                                    .getHeight() * i / 1.0));
                        }

                    }

                }
            }
        }
    }

    /**
     * Uses the first hidden animation slot. If none is hidden, nothing happens: no coin is added
     * and no sound plays.
     */
    private void coinCollectionAnimation(float x, float y, TiledTextureRegion reg) {
        try{
            for(int i = 0; i < coinAnimateSprites.length; i++){
                if(coinAnimateSprites[i] != null && !coinAnimateSprites[i].isVisible()){
                    if(!tutorialBool)
                        tutCoins = tutCoins + 1;
                    int coinsVal = getCoins(coins) + 1;
                    String coinStr = Integer.toString(coinsVal);
                    setCoins(coinStr);
                    Random rnd = new Random();
                    // nextInt() can be negative, so the remainder lies in -3..3. Every negative
                    // result plays the fourth sound.
                    int rnNum = rnd.nextInt() % 4;
                    if(rnNum == 0){
                        playSound(chickenCollectSound);
                    } else if(rnNum == 1){
                        playSound(chickenCollectSound1);
                    } else if(rnNum == 2){
                        playSound(chickenCollectSound2);
                    } else {
                        playSound(chickenCollectSound3);
                    }
                    // Only without a running sTimer is the fruit counted and the slot's sprite
                    // rebuilt at the pickup point. The sprite gets a cloned region, at z-index 167
                    // + slot.
                    if(sTimer == null){
                        collectedFruits++;
                        updatePowerDash();
                        gameScene.detachChild(coinAnimateSprites[i]);
                        coinAnimateSprites[i] = null;
                        coinAnimateSprites[i] = new AnimatedSprite(x, y,reg.clone());
                        gameScene.attachChild(coinAnimateSprites[i], 167+i);
                    }
                    coinText.setText(" : "+getCoins(coins));
                    break;
                }
            }
        }catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the asset's text with lines joined by '\n' and no trailing newline, or null if it
     * cannot be read. The context argument is not used.
     */
    private String loadJSONFromAsset(Context context, String levelName) {
        BufferedReader reader= null;
        InputStream json;
        try {
            StringBuilder buf = new StringBuilder();
            json = getAssets().open(levelName);
            reader = new BufferedReader(new InputStreamReader(json, "UTF-8"));

            // read line by line until end of file
            String mLine;
            boolean isFirst = true;
            while ((mLine = reader.readLine()) != null) {
                if (isFirst)
                    isFirst = false;
                else
                    buf.append('\n');
                buf.append(mLine);
            }
            reader.close();
            return buf.toString();
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Fills one layout row from the next screen of the current level file, advancing screenNo. If
     * the file cannot be read, the row is left untouched.
     */
    private void loadElements(int row) {
        String jstrText;
        if(tutorialBool){
            try {
                // An index outside levelArray falls back to level1.json.
                jstrText = loadJSONFromAsset(getApplicationContext(), "levelDesigns/level" + levelArray[levelNo] + ".json");
            } catch (Exception e) {
                e.printStackTrace();
                jstrText = loadJSONFromAsset(getApplicationContext(), "levelDesigns/level1.json");
            }
        } else {
            jstrText = loadJSONFromAsset(getApplicationContext(), "levelDesigns/level0.json");
        }
        if (jstrText == null)
            return;
        try {
            JSONObject obj = new JSONObject(jstrText);
            if(tutorialBool){
                screenNo = screenNo + 1;
                // Screens 1..15 are used. Past 15, the next level loads and this method recurses.
                // Example: screenNo 15 becomes 16, is reset to 0, levelNo goes up by one, and the
                // recursive call loads screen 1 of the new level.
                if (screenNo > 15){
                    screenNo = 0;
                    levelNo = levelNo+1;
                    // After the last level, the order is rebuilt as 1..length and shuffled, and
                    // level 1 is swapped back to the front.
                    if(levelNo > Utilities.levels){
                        levelNo = 0;
                        int num;
                        for(int i = 0; i < levelArray.length; i++){
                            levelArray[i] = i+1;
                        }
                        shuffleArray(levelArray);
                        // level 1 always comes first after reshuffling
                        if(levelArray[0] != 1){
                            num = levelArray[0];
                            for(int j = 0; j < levelArray.length; j++){
                                if(levelArray[j] == 1){
                                    levelArray[j] = num;
                                    levelArray[0] = 1;
                                    break;
                                }
                            }
                        }
                    }
                    loadElements(row);
                    return;
                }
            } else {
                if(!tutorialBool){
                    screenNo = screenNo+1;
                    // Outside tutorialBool mode screens advance up to tutScreenNo and then repeat
                    // that last screen.
                    if (screenNo > tutScreenNo){
                        screenNo = tutScreenNo;
                    }
                }
            }
            JSONArray rows;
            try {
                // A file without the requested screen key falls back to screen1.
                rows = obj.getJSONArray("screen" + screenNo);
            } catch (Exception ex) {
                rows = obj.getJSONArray("screen1");
            }
            int count = rows.length();
            // Clears the row first, so entries beyond this screen's count stay empty.
            removeIngameElements(row);
            for (int i = 0; i < count; i++) {
                JSONObject JObject = rows.getJSONObject(i);
                catgNames[row][i] = JObject.getString("category");
                catgXPos[row][i] = Integer.parseInt(JObject.getString("x"));
                catgYPos[row][i] = Integer.parseInt(JObject.getString("y"));
                catgWidth[row][i] = JObject.getString("width");
                // A name with no match in catgIndexes leaves catgIndex at -1. If several match,
                // the last one wins.
                for (int j = 0; j < catgIndexes.length; j++) {
                    if (catgIndexes[j][0].equals(catgNames[row][i]))
                        catgIndex[row][i] = j;
                }
            }
            placeElements(row);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks every slot of one row empty, using null names and widths and -1 elsewhere, up to
     * Utilities.maxElements.
     */
    private void removeIngameElements(int row) {
        for(int i = 0;i < Utilities.maxElements; i++){
            catgNames[row][i] = null;
            catgXPos[row][i] = -1;
            catgYPos[row][i] = -1;
            catgWidth[row][i] = null;
            catgIndex[row][i] = -1;
            elemStatus[row][i] = -1;
        }
    }
}
