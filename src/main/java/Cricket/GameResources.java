/*
 * Loads the game's images and MIDI clips into instance fields, and holds the game's shared state
 * as package-visible fields that other classes read and set. loadResources must run before
 * anything draws or plays sound. It fills the image arrays through loadImage, then builds mirrored
 * flags and twelve digit glyphs from images it has already loaded, then creates six MIDI players.
 * Each play method starts its clip only when isMusicOn is set, and first rebuilds a player that
 * has dropped back to the prefetched state so the clip plays from the beginning. drawDigits draws
 * numeric text with the cut glyphs; missing resources and media errors are swallowed and leave
 * null fields.
 */
package Cricket;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class GameResources {
    public static int counter;

    /**
     * The order of steps matters here. The flags must load before the mirroring step, and
     * fontStrip must load before its width is read to cut the glyphs. A missing file leaves null
     * in its slot. If the missing file is a flag or the font strip, the later createImage or
     * getWidth call on it throws out of this method, because that call is outside any try block.
     */
    public final void loadResources() {
        // There are nine slots: the eight team flags at indices 0–7 and the flagselect image at
        // index 8. Only the eight team flags get mirrored copies below.
        this.flagImages = new Image[9];
        this.flagImages[0] = loadImage("/teamsFlag/flag (1).png");
        this.flagImages[1] = loadImage("/teamsFlag/flag (2).png");
        this.flagImages[2] = loadImage("/teamsFlag/flag (3).png");
        this.flagImages[3] = loadImage("/teamsFlag/flag (4).png");
        this.flagImages[4] = loadImage("/teamsFlag/flag (5).png");
        this.flagImages[5] = loadImage("/teamsFlag/flag (6).png");
        this.flagImages[6] = loadImage("/teamsFlag/flag (7).png");
        this.flagImages[7] = loadImage("/teamsFlag/flag (8).png");
        this.flagImages[8] = loadImage("/teamsFlag/flagselect.png");
        this.fontStrip = loadImage("/fontstripw.png");
        this.oneRunImage = loadImage("/runs/one.png");
        this.twoRunImage = loadImage("/runs/two.png");
        this.threeRunImage = loadImage("/runs/three.png");
        this.fourRunImage = loadImage("/runs/four.png");
        this.sixRunImage = loadImage("/runs/six.png");
        loadImage("/runs/out.png");
        // This path has no leading slash, so loadImage prepends one and the image loads as
        // "/tap_to_start.png" from the jar root. The same happens for every later bare file name.
        this.tapToStartImage = loadImage("tap_to_start.png");
        this.stumpImages = new Image[3];

        // Builds the paths "/stumps/stump_0.png" to "/stumps/stump_2.png". The count comes from
        // the array length, so enlarging the array also extends the loop.
        for(int i = 0; i < this.stumpImages.length; ++i)
            this.stumpImages[i] = loadImage(new StringBuffer().append("/stumps/stump_").append(i).append(".png").toString());


        this.ballSprites = new Image[3];

        // Builds the paths "/bal/bal_0.png" to "/bal/bal_2.png", with the slot index matching the
        // file number.
        for(int i = 0; i < this.ballSprites.length; ++i)
            this.ballSprites[i] = loadImage(new StringBuffer().append("/bal/bal_").append(i).append(".png").toString());


        // Mirrored copies of the team flags (transform 2 is a horizontal mirror)
        this.mirroredFlagImages = new Image[8];
        // Copies the whole area of each flag through the transform, which gives a new image the
        // same size. This step needs flagImages[0] to flagImages[7] to be loaded; a null entry
        // throws a NullPointerException here.
        this.mirroredFlagImages[0] = Image.createImage(this.flagImages[0], 0, 0, this.flagImages[0].getWidth(), this.flagImages[0].getHeight(), 2);
        this.mirroredFlagImages[1] = Image.createImage(this.flagImages[1], 0, 0, this.flagImages[1].getWidth(), this.flagImages[1].getHeight(), 2);
        this.mirroredFlagImages[2] = Image.createImage(this.flagImages[2], 0, 0, this.flagImages[2].getWidth(), this.flagImages[2].getHeight(), 2);
        this.mirroredFlagImages[3] = Image.createImage(this.flagImages[3], 0, 0, this.flagImages[3].getWidth(), this.flagImages[3].getHeight(), 2);
        this.mirroredFlagImages[4] = Image.createImage(this.flagImages[4], 0, 0, this.flagImages[4].getWidth(), this.flagImages[4].getHeight(), 2);
        this.mirroredFlagImages[5] = Image.createImage(this.flagImages[5], 0, 0, this.flagImages[5].getWidth(), this.flagImages[5].getHeight(), 2);
        this.mirroredFlagImages[6] = Image.createImage(this.flagImages[6], 0, 0, this.flagImages[6].getWidth(), this.flagImages[6].getHeight(), 2);
        this.mirroredFlagImages[7] = Image.createImage(this.flagImages[7], 0, 0, this.flagImages[7].getWidth(), this.flagImages[7].getHeight(), 2);
        this.arrowImages = new Image[4];
        this.arrowImages[0] = loadImage("/arrow/next_0.png");
        this.arrowImages[1] = loadImage("/arrow/pre_0.png");
        this.arrowImages[2] = loadImage("/arrow/next_1.png");
        this.arrowImages[3] = loadImage("/arrow/pre_1.png");
        this.pointImage = loadImage("/point.png");
        this.ballBackground = loadImage("/ball.jpg");
        this.ballImage = loadImage("/ball.png");
        this.bounceMarkImage = loadImage("/bouncemark.png");
        this.recordsImage = loadImage("/records.jpg");
        this.overImage = loadImage("/over.png");
        this.targetPanelImage = loadImage("/menubg.jpg");
        this.groundImage = loadImage("/bg.jpg");
        this.matchWinImage = loadImage("/matchwin.png");
        this.matchLooseImage = loadImage("/matchloose.png");
        this.targetImage = loadImage("/target.png");
        this.overCompleteImage = loadImage("/overcom.png");
        this.tieImage = loadImage("/tie.png");
        // Eight frames from /playershot, where index i holds file i.png, so frame order follows
        // the file numbers.
        this.batsmanIdleFrames = new Image[8];
        this.batsmanIdleFrames[0] = loadImage("/playershot/0.png");
        this.batsmanIdleFrames[1] = loadImage("/playershot/1.png");
        this.batsmanIdleFrames[2] = loadImage("/playershot/2.png");
        this.batsmanIdleFrames[3] = loadImage("/playershot/3.png");
        this.batsmanIdleFrames[4] = loadImage("/playershot/4.png");
        this.batsmanIdleFrames[5] = loadImage("/playershot/5.png");
        this.batsmanIdleFrames[6] = loadImage("/playershot/6.png");
        this.batsmanIdleFrames[7] = loadImage("/playershot/7.png");
        // Ten frames from /playershot1; as above, array index equals the file number.
        this.batsmanShotFrames = new Image[10];
        this.batsmanShotFrames[0] = loadImage("/playershot1/0.png");
        this.batsmanShotFrames[1] = loadImage("/playershot1/1.png");
        this.batsmanShotFrames[2] = loadImage("/playershot1/2.png");
        this.batsmanShotFrames[3] = loadImage("/playershot1/3.png");
        this.batsmanShotFrames[4] = loadImage("/playershot1/4.png");
        this.batsmanShotFrames[5] = loadImage("/playershot1/5.png");
        this.batsmanShotFrames[6] = loadImage("/playershot1/6.png");
        this.batsmanShotFrames[7] = loadImage("/playershot1/7.png");
        this.batsmanShotFrames[8] = loadImage("/playershot1/8.png");
        this.batsmanShotFrames[9] = loadImage("/playershot1/9.png");
        this.buttonImages = new Image[1];
        this.buttonImages[0] = loadImage("Button.png");
        this.overImages = new Image[4];
        this.overImages[0] = loadImage("over_0.png");
        this.overImages[1] = loadImage("over_1.png");
        this.overImages[2] = loadImage("over_2.png");
        this.overImages[3] = loadImage("over_3.png");
        this.logoImage = loadImage("/logo.jpg");
        this.backgroundImage = loadImage("/backbg.png");
        this.menuBackground = loadImage("/menubg.jpg");
        this.splashImage = loadImage("/splash.jpg");
        this.okButtons = new Image[2];
        this.okButtons[0] = loadImage("/ok.png");
        this.okButtons[1] = loadImage("/ok1.png");
        this.playButtons = new Image[2];
        this.playButtons[0] = loadImage("play.png");
        this.playButtons[1] = loadImage("play1.png");
        this.helpButtons = new Image[2];
        this.helpButtons[0] = loadImage("help.png");
        this.helpButtons[1] = loadImage("help1.png");
        this.aboutButtons = new Image[2];
        this.aboutButtons[0] = loadImage("aboutus.png");
        this.aboutButtons[1] = loadImage("aboutus1.png");
        this.highscoreButtons = new Image[2];
        this.highscoreButtons[0] = loadImage("highscore.png");
        this.highscoreButtons[1] = loadImage("highscore1.png");
        this.exitButtons = new Image[2];
        this.exitButtons[0] = loadImage("exit.png");
        this.exitButtons[1] = loadImage("exit1.png");
        this.helpImage = loadImage("helpimg.jpg");
        this.aboutImage = loadImage("aboutimg.jpg");
        this.highestRunImage = loadImage("highestrunchase.png");
        this.backButtons = new Image[2];
        this.backButtons[0] = loadImage("back.png");
        this.backButtons[1] = loadImage("back1.png");
        this.teamSelectTitles = new Image[1];
        this.teamSelectTitles[0] = loadImage("teamA.png");
        // Nine character images: char1 to char9 go into indices 0 to 8, so the file number is one
        // more than the index.
        this.batsmanTeamImages = new Image[9];
        this.batsmanTeamImages[0] = loadImage("char1.png");
        this.batsmanTeamImages[1] = loadImage("char2.png");
        this.batsmanTeamImages[2] = loadImage("char3.png");
        this.batsmanTeamImages[3] = loadImage("char4.png");
        this.batsmanTeamImages[4] = loadImage("char5.png");
        this.batsmanTeamImages[5] = loadImage("char6.png");
        this.batsmanTeamImages[6] = loadImage("char7.png");
        this.batsmanTeamImages[7] = loadImage("char8.png");
        this.batsmanTeamImages[8] = loadImage("char9.png");
        this.batsmanImage = loadImage("player.png");
        this.scoreboardImage = loadImage("score.png");
        this.batButtonImage = loadImage("touch.png");
        this.pausedImage = loadImage("gamepaused.png");
        this.pauseButtons = new Image[2];
        this.pauseButtons[0] = loadImage("pause.png");
        this.pauseButtons[1] = loadImage("pause1.png");
        this.menuButtons = new Image[2];
        this.menuButtons[0] = loadImage("menu.png");
        this.menuButtons[1] = loadImage("menu1.png");
        this.resumeButtons = new Image[2];
        this.resumeButtons[0] = loadImage("replay.png");
        this.resumeButtons[1] = loadImage("replay1.png");
        this.scoreNumbers = new Image[4];
        this.scoreNumbers[0] = loadImage("s0.png");
        this.scoreNumbers[1] = loadImage("s1.png");
        this.scoreNumbers[2] = loadImage("s2.png");
        this.scoreNumbers[3] = loadImage("s3.png");
        // This image comes from "fontstrip.png" and is a separate image from fontStrip
        // ("/fontstripw.png"). Only fontStrip is cut into the digit glyphs.
        this.fontStripImage = loadImage("fontstrip.png");
        // Integer division drops any remainder. For example, a 130-pixel strip gives 10-pixel
        // glyphs, and its rightmost 10 pixels are never used.
        int digitWidth = this.fontStrip.getWidth() / 12;
        int digitHeight = this.fontStrip.getHeight();
        // Slot i is cut from x = i * digitWidth. With 10-pixel glyphs, slot 3 covers x 30 to 39.
        // drawDigits maps the character '0' to slot 0.
        this.digitImages = new Image[12];

        // Cut the font strip into 12 equally wide glyphs
        for(int i = 0; i < 12; ++i)
            this.digitImages[i] = Image.createImage(this.fontStrip, i * digitWidth, 0, digitWidth, digitHeight, 0);

        // One try block covers all six players. If one createPlayer call throws, every player
        // after it stays null, and its play and stop methods then fail inside their own try blocks
        // and do nothing. New players start unrealized; start() later realizes and prefetches
        // them.
        try {
            this.gwPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/gw.mid"), "audio/midi");
            this.goPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/go.mid"), "audio/midi");
            this.batPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/bat.mid"), "audio/midi");
            this.foursixPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/foursix.mid"), "audio/midi");
            this.onetwothreePlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/onetwothree.mid"), "audio/midi");
            this.stumpoutPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/stumpout.mid"), "audio/midi");

        } catch (MediaException e) {
        } catch (IOException e) {
        }
    }

    boolean isBallHit;
    Image[] playButtons;
    Image tapToStartImage;
    Image pointImage;
    Image ballImage;
    Image bounceMarkImage;
    Image targetPanelImage;
    public Image menuBackground;
    Image backgroundImage;
    int logoFrames = 1;
    boolean isPaused;
    public int splashFrames;
    public int cursorY;
    public Image logoImage;
    Image[] menuButtons;
    Image groundImage;
    public Image scoreboardImage;
    Image[] buttonImages;
    Image[] aboutButtons;
    Image[] helpButtons;
    Image[] highscoreButtons;
    Image[] exitButtons;
    Image[] resumeButtons;
    Image[] pauseButtons;
    Image[] okButtons;
    public Image splashImage;
    Image helpImage;
    Image aboutImage;
    Image highestRunImage;
    Image[] batsmanIdleFrames;
    Image[] batsmanShotFrames;
    Image[] backButtons;
    Image[] teamSelectTitles;
    Image[] overImages;
    Image overImage;
    Image batButtonImage;
    Image pausedImage;
    Image batsmanImage;
    Image[] batsmanTeamImages;
    Image overCompleteImage;
    /**
     * Filled only for indices 0–7 in loadResources; there is no mirrored copy of flagselect.
     */
    private Image[] mirroredFlagImages;
    Image recordsImage;
    Image ballBackground;
    Image matchWinImage;
    Image matchLooseImage;
    Image[] flagImages;
    Image targetImage;
    Image tieImage;
    Image[] scoreNumbers;
    Image[] arrowImages;
    Image[] stumpImages;
    Image[] ballSprites;
    /**
     * Twelve equal-width glyphs, indexed by character code minus '0'. drawDigits reads them and
     * takes the spacing from slot 0.
     */
    private Image[] digitImages;
    /**
     * The source strip for digitImages. Its width must be loaded before the glyphs are cut.
     */
    private Image fontStrip;
    Image fontStripImage;
    Image oneRunImage;
    Image twoRunImage;
    Image threeRunImage;
    Image fourRunImage;
    Image sixRunImage;
    int oneRunX;
    int oneRunY;
    int twoRunX;
    int twoRunY;
    int threeRunX;
    int threeRunY;
    int fourRunX;
    int fourRunY;
    int sixRunX;
    int sixRunY;
    boolean oneRunHit;
    boolean twoRunHit;
    boolean threeRunHit;
    boolean fourRunHit;
    boolean sixRunHit;
    /**
     * Each player is created once in loadResources. Its play method may replace it with a fresh
     * instance, so a reference held elsewhere can become a closed player.
     */
    private Player goPlayer;
    private Player gwPlayer;
    private Player batPlayer;
    private Player foursixPlayer;
    private Player onetwothreePlayer;
    private Player stumpoutPlayer;
    boolean isGameOver;
    /**
     * Starts true. Only the play methods check it; the stop methods do not, so a running clip can
     * still be stopped after music is turned off.
     */
    boolean isMusicOn = true;
    boolean isBatting;
    boolean isBowling;
    boolean isMatchWon;
    boolean isMatchLost;
    boolean isRunScored;
    boolean isTouched;
    int batPoint1X;
    int xOffset;
    int yOffset;
    int runs;
    int batPoint2X;
    int batPoint3X;
    int batPoint4X;
    int batPoint5X;
    int batPoint1Y;
    int menuTimer;
    int ballPosX;
    int ballPosY;
    int batPoint2Y;
    int batPoint3Y;
    int batPoint4Y;
    int batPoint5Y;
    int stumpsX;
    int stumpsY;
    int shotTimer;
    int shotTimerStep;
    int playerShotType;
    int stumpHit;
    boolean stumpsHit;
    int pitchIndex;
    int runCount;
    int ballCount;
    int ballCounted;
    int wicketCount;
    int wicketCounted;
    int timer;
    int ballX;
    int ballY;
    int totalScore;
    int wickets;
    int overCount;
    int outCount;
    int targetScore;
    int targetRuns;
    int targetWickets;
    int ballsInOver;
    int sixCount;
    int fourCount;
    int extraRuns;
    int backButtonPressed;
    int batButtonPressed = 3;
    int unlockedLevel;
    int menuIndex;
    boolean isReplaying;
    int savedScore;
    int animFrame;
    int idleFrameDelay;
    int overCompleteFrames;
    int replaySpeed;
    int hitX;
    int hitY;
    int catchX;
    int catchY;
    int bounceX;
    int bounceY;
    int bounceMarkX;
    int bounceMarkY;
    boolean isBouncing;
    int ballDropSpeed;
    int ballRiseSpeed;
    int deliveryType;
    int spinAmount;
    boolean isBallFalling;
    boolean isBowled;
    int fieldIndex;
    int fielderCount;
    boolean isRunOut;
    int batsmanIndex;
    int bowlerIndex;
    int batsmanScore;
    int bowlerScore;
    int batsmanBalls;
    int pendingRuns;
    int playerChoice;
    int cpuChoice;
    int ballDelay;
    int ballSpeed;
    int innings;
    int currentOver;
    boolean isFielding;
    int fieldingTimer;
    int scoreboardX;
    int scoreboardY;
    int teamAScore;
    int teamBScore;
    int teamAWickets;
    int teamBWickets;
    int teamAOvers;
    int teamBOvers;
    int selectedTeam;
    int playerTeam;
    int opponentTeam;
    int toss;
    int tossResult;
    int highScore;
    int currentLevel;
    int selectedLevel;
    int levelTarget1;
    int levelTarget2;
    int levelTarget3;
    int levelTarget4;
    int targetRolls1;
    int targetRolls2;
    int targetRolls3;
    int targetRolls4;
    int wicketRolls1;
    int wicketRolls2;
    int wicketRolls3;
    int wicketRolls4;
    int oversLimit1;
    int oversLimit2;
    int oversLimit3;
    int oversLimit4;
    int highScore1;
    int highScore2;
    int highScore3;
    int highScore4;
    int levelScore;
    int bonusScore;
    int bonusTimer;
    int roundTimer;
    int sceneCounter;
    int sceneTimer;
    boolean isWaiting;
    int oversPlayed;
    int ballsPlayed;
    boolean isSwinging;


    /**
     * Image.createImage(String) takes an absolute resource name, so a relative name like
     * "play.png" becomes "/play.png" and resolves from the jar root. Only IOException is caught:
     * an unreadable resource returns null, and the callers store that null as is.
     */
    private static Image loadImage(String path) {
        Image image = null;
        try {
            if (path.charAt(0) != '/') {
                path = new StringBuffer().append("/").append(path).toString();
            }

            image = Image.createImage(path);
        } catch (IOException e) {
        }

        return image;
    }


    /**
     * Does nothing when music is off. If gwPlayer is null, getState throws a NullPointerException
     * inside the try, so the call has no effect.
     */
    public final void playGwMusic() {
        try {
            if (this.isMusicOn) {
                // A player that has finished or been stopped sits in PREFETCHED. Rather than
                // resuming it, the code frees and closes it and builds a new one from the
                // resource, so the clip starts again from its first note. A new, unrealized player
                // skips this branch.
                if (this.gwPlayer != null
                    && this.gwPlayer.getState() == Player.PREFETCHED) {
                    gwPlayer.deallocate();
                    gwPlayer.close();
                    gwPlayer = Manager.createPlayer(getClass()
                        .getResourceAsStream("/gw.mid"), "audio/midi");
                }
                // The check keeps a clip that is still playing from being started again. An
                // unrealized player is realized and prefetched by start() itself.
                if (this.gwPlayer.getState() != Player.STARTED) {
                    this.gwPlayer.start();
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * stop() moves a started player back to PREFETCHED, so the next playGwMusic call rebuilds it
     * instead of resuming it. A null or closed player throws, and the exception is discarded.
     */
    public final void stopGwMusic() {
        try {
            gwPlayer.stop();
        } catch (Exception ex) {
        }
    }
    /**
     * Uses the same restart pattern as playGwMusic, for the "/go.mid" clip held in goPlayer.
     */
    public final void playGoMusic()
    {
        try {
            if(isMusicOn){

            if((goPlayer != null) && (goPlayer.getState() == Player.PREFETCHED)){
                goPlayer.deallocate();
                goPlayer.close();
                    goPlayer = Manager.createPlayer(getClass().getResourceAsStream("/go.mid"), "audio/midi");
                }
                if(goPlayer.getState() != Player.STARTED)
                    goPlayer.start();
            }
        }
        catch(Exception ex){}
    }
    /**
     * Leaves goPlayer in PREFETCHED, so the next playGoMusic call replays the clip from the start.
     */
    public final void stopGoMusic()
    {
        try {
            goPlayer.stop();
        }
        catch(Exception ex){}
    }
    
    /**
     * Uses the same restart pattern as playGwMusic, for the "/bat.mid" clip. The rebuilt player
     * replaces the field, so only batPlayer refers to the live instance.
     */
    public final void playBatMusic()
    {
        try {
            if(isMusicOn){

            if((batPlayer != null) && (batPlayer.getState() == Player.PREFETCHED)){
                batPlayer.deallocate();
                batPlayer.close();
                    batPlayer = Manager.createPlayer(getClass().getResourceAsStream("/bat.mid"), "audio/midi");
                }
                if(batPlayer.getState() != Player.STARTED)
                    batPlayer.start();
            }
        }
        catch(Exception ex){}
    }
    /**
     * Leaves batPlayer in PREFETCHED, so the next playBatMusic call rebuilds it; failures are
     * dropped.
     */
    public final void stopBatMusic()
    {
        try {
            batPlayer.stop();
        }
        catch(Exception ex){}
    }
    /**
     * Uses the same restart pattern as playGwMusic, for the "/foursix.mid" clip. It has no effect
     * when isMusicOn is false or the player was never created.
     */
    public final void playFoursixMusic()
    {
        try
        {
            if(isMusicOn)
            {
                if((foursixPlayer != null) && (foursixPlayer.getState() == Player.PREFETCHED))
                    {foursixPlayer.deallocate();
                    foursixPlayer.close();
                    foursixPlayer = Manager.createPlayer(getClass().getResourceAsStream("/foursix.mid"), "audio/midi");}
                if(foursixPlayer.getState() != Player.STARTED)
                    foursixPlayer.start();
            }
        }
        catch(Exception ex){}
    }
    /**
     * Leaves foursixPlayer in PREFETCHED, so the next play call starts the clip from the
     * beginning.
     */
    public final void stopFoursixMusic()
    {
        try
        {
            foursixPlayer.stop();
        }
        catch(Exception ex){}
    }
    /**
     * Uses the same restart pattern as playGwMusic, for the "/onetwothree.mid" clip in
     * onetwothreePlayer.
     */
    public final void playOnetwothreeMusic()
    {
        try
        {
            if(isMusicOn){
                if((onetwothreePlayer != null) && (onetwothreePlayer.getState() == Player.PREFETCHED))
                {
                    onetwothreePlayer.deallocate();
                    onetwothreePlayer.close();
                    onetwothreePlayer = Manager.createPlayer(getClass().getResourceAsStream("/onetwothree.mid"), "audio/midi");
                }
                if(onetwothreePlayer.getState() != Player.STARTED)
                    onetwothreePlayer.start();
        }
        }
        catch(Exception ex){}
    }
    /**
     * Leaves onetwothreePlayer in PREFETCHED, so the next play call rebuilds it; exceptions are
     * discarded.
     */
    public final void stopOnetwothreeMusic()
    {
        try
        {
            onetwothreePlayer.stop();
        }
        catch(Exception ex){}
    }
    /**
     * Uses the same restart pattern as playGwMusic, for the "/stumpout.mid" clip in
     * stumpoutPlayer.
     */
    public final void playStumpoutMusic()
    {
        try {
            if(isMusicOn){

            if((stumpoutPlayer != null) && (stumpoutPlayer.getState() == Player.PREFETCHED)){
                stumpoutPlayer.deallocate();
                stumpoutPlayer.close();
                stumpoutPlayer = Manager.createPlayer(getClass().getResourceAsStream("/stumpout.mid"), "audio/midi");
                }
                if(stumpoutPlayer.getState() != Player.STARTED)
                    stumpoutPlayer.start();
        }
    }
    catch(Exception ex){}
}
    /**
     * Leaves stumpoutPlayer in PREFETCHED, so the next playStumpoutMusic call restarts the clip
     * from its beginning.
     */
    public final void stopStumpoutMusic()
    {
        try {
            stumpoutPlayer.stop();
        }
        catch(Exception ex){}
    }

    // Draws the characters of str with the glyphs cut from the font strip
    final void drawDigits(Graphics g, String str, int x, int y) {
        // A character's position depends on its index i, so a skipped character still leaves a
        // one-glyph gap. The spacing comes from slot 0 because all twelve glyphs were cut to the
        // same width.
        for (int i = 0; i < str.length(); i++) {
            // Subtracting 48, the code of '0', maps '0' to '9' onto slots 0 to 9 and the next two
            // characters, ':' and ';', onto slots 10 and 11. For example, "45" drawn at x = 20
            // with 8-pixel glyphs puts slot 4 at x 20 and slot 5 at x 28.
            int charCode = str.charAt(i) - 48;
            if (charCode >= 0 && charCode < 12) {
                // In MIDP an anchor of 0 is treated as TOP|LEFT, so (x, y) is the glyph's top-left
                // corner.
                g.drawImage(this.digitImages[charCode],
                        x + i * this.digitImages[0].getWidth(), y, 0);
            }
        }
    }
}
