import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Image;

/**
 * Full-screen Nokia canvas that also runs as a Runnable. It holds the game images in fields and
 * loads them per game state.
 */
public final class GameCanvas extends FullCanvas implements Runnable {

	/**
	 * Named ids for game states. The loader also switches on states that appear only as bare
	 * numbers.
	 */
	private static final int LOAD_IMAGES = 1;
	private static final int LV1_STATE_LOGO1 = 2;
	private static final int LV1_STATE_TITLESCREEN = 3; // title screen here
	private static final int LV1_STATE_MENU = 4;
	private static final int ANSWERS = 14;
	private static final int LV1_STATE_LOADING = 27;
	private static final int MamuThouSaidDhyan = 31;
	private static final int MOM_USAGE = 36;
	private static final int MOM_CONTROL = 37;
	private static final int MOM = 38;
	private static final int LV1_STATE_Help = 39;
	private static final int LV1_STATE_GAME_FIRST = 42;
	private static final int LV1_STATE_GAME_THIRD = 44;
	private static final int MAX_HELPICONS = 6;

	private static boolean isTimerOn;
	private MainMidlet mImp;
	private int frameCounter;
	private PlayerSound ps = null;
	private Image logoImage;
	private Image[] images;
	/**
	 * Static and starts at LOAD_IMAGES, and being static the state is shared by every GameCanvas.
	 */
	private static int gameState = 1;
	private Image backImage;
	private Image back1Image;
	private Image blueImage;
	private Image redImage;
	private Image hudImage;
	private Image evenBottomImage;
	private Image buttonImage;
	private Image cloudImage;
	private Image bombImage;
	private Image pauseIcon;
	/**
	 * Static, so the tile images outlive a single canvas. The LV1_STATE_GAME_THIRD branch replaces
	 * the array on each entry.
	 */
	private static Image[] tileImages;
	private static Image blink;
	private static Image red;
	private static Image green;
	private static Image title;
	private Random random;
	private Image failImage;
	private Image banGayaImage;
	private Image backgroundImage2;
	private Image bgLayerTwo;
	private Image answerStripImage;
	private Image aweSomeImage;
	private Image gun001Image;
	private Image bottomCrate;
	private Image heartShapeImage;
	private Image bigCrate;
	private Image dirtImage;
	private Image doorClosed;
	private Image confirmHighlight;
	private Image boxImage;
	private Image chairImage;
	private Image stoneImage;
	private Image answerFrame;
	private Image cursorOn;
	private Image cabinetImage;
	private Image brickImage;
	private Image answerBanner;
	private Image lampImage;
	private Image headerImage;
	private Image flameImage;
	/**
	 * One flag per question slot, 20 in all: 0 means not yet picked and 1 means ANSWERS has
	 * already used it. Nothing in this method sets a slot back to 0.
	 */
	private int[] answerStates = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	private int blinkCounter = 0;
	private int blinkFrame = 0;
	private int answerIndex = 0;
	private int questionIndex = 0;
	private int loadProgress = 0;
	private Image selectionImage;
	private Image gun01Image;
	private Image crowdImage;
	private Image gunStrigerImage;
	private Image bullet02Image;
	private Image bullet03Image;
	private Image bannerImage;
	private Image hudLeft;
	private Image[] arrowRedGreenImages;
	private Image[] arrowGreenRedImages;
	private Image[] bulletImages;
	private Image allCutsImage;
	private Image backdropB;
	private Image backdrop;
	private Image arrowImage;
	private Image helpPageTwo;
	private Image helpIcon;
	private Image aboutIcon;
	private Image exitIcon;
	private Image dialogTail;
	private Image dialogFrame;
	private Image dialogGlow;
	private Image bubbleFrame1;
	private Image bubbleFrame2;
	private Image bubbleFrame3;
	private Image bubbleBottom;
	private Image menuBgImage;
	private Image aboutImage2;
	private Image goTextImage;
	private Image carWheelRear;
	private Image balloonImage;
	private Image hudTopImage;
	private Image hudBikeImage;
	private Image hudGunImage;
	private Image mayorHouseImage;
	private Image kanchabarImage;
	private Image roadImage;
	private Image mapImage;
	private Image bikeImage;
	private Image carImage;
	private Image vehicleImage;
	private Image autoImage;
	private Image heavyVehicleImage;
	private Image coneImage;
	private Image smashImage;
	private Image bicycleImage;
	private Image rivalImage;
	private Image sunnyPushImage;
	/**
	 * Static race settings written by the LV1_STATE_LOADING branch. mode also chooses the
	 * cut-screen file in state 11.
	 */
	private static int timeLimit;
	private static int lifeCount;
	private static int mode;
	private boolean raceOver = false;
	private int raceCounter = 0;
	private int raceTimer;
	private int raceScore;
	private int roadOffset;
	private Image backgroundImage3;
	private Image glowImage;
	private Image[] helpIcons;
	private Image helpButton;
	private Image arrowRightImage;
	private Image arrowLeftImage;
	private Image crossButtonImage;
	private Image cursorImage;

	// ..................................................................

	private void loadStateImages() {
		// Loads the images that the current gameState needs, after resetting TextPainter.offset.
		// Each call overwrites the fields its branch assigns and leaves all other fields as they
		// were.
		TextPainter.offset = 0;
		try {
			// An exception not caught inside a case ends the whole switch at the outer catch.
			// Images loaded earlier in that case keep their new values, and later ones keep
			// whatever they held before, which is null on a first entry. States 0, 22, 43 and 45,
			// and any value not listed, load nothing.
			switch (gameState) {
			case 0:
			case 22:
			case 43:
			case 45:
				break;

			case LOAD_IMAGES:
				// logoImage is loaded once and kept, while the three loading-screen images are
				// reloaded on each entry.
				if (logoImage == null)
					logoImage = Image.createImage("/up_down.png");
				dialogTail = Image.createImage("/Loading/loadingBg.png");
				dialogFrame = Image
						.createImage("/Loading/loadingBikeGrid.png");
				dialogGlow = Image.createImage("/Loading/loadingName.png");
				break;

			case LV1_STATE_LOGO1:
				backgroundImage2 = Image.createImage("/menuAnimation/BG.png");
				break;

			case LV1_STATE_TITLESCREEN:
				loadTitleImages();
				break;
			case LV1_STATE_MENU:

				Image.createImage("/menuAnimation/Gun_02_striger.png");
				menuBgImage = Image.createImage("/menuAnimation/menuBg.png");
				bgLayerTwo = Image.createImage("/menuAnimation/bulletHole.png");
				backgroundImage2 = Image.createImage("/menuAnimation/BG.png");
				gun01Image = Image.createImage("/menuAnimation/Gun_01.png");
				crowdImage = Image.createImage("/menuAnimation/Gun_02.png");
				gunStrigerImage = Image
						.createImage("/menuAnimation/Gun_02_striger.png");
				bulletImages = new Image[7];
				// Slots 0 to 3 all refer to one Image object, so drawing any of them draws the
				// same bitmap. Slots 4, 5 and 6 are loaded as separate objects.
				bulletImages[0] = bulletImages[1] = bulletImages[2] = bulletImages[3] = Image
						.createImage("/menuAnimation/bullet.png");
				bulletImages[4] = Image.createImage("/menuAnimation/bullet01.png");
				bulletImages[5] = Image.createImage("/menuAnimation/bullet02.png");
				bulletImages[6] = Image.createImage("/menuAnimation/bullet02.png");
				bullet02Image = Image.createImage("/menuAnimation/bullet_02.png");
				bullet03Image = Image.createImage("/menuAnimation/bullet_03.png");
				bannerImage = Image
						.createImage("/menuAnimation/Right_signal_icon.png");
				hudLeft = Image.createImage("/menuAnimation/menustrip.png");
				arrowRedGreenImages = new Image[2];
				arrowRedGreenImages[0] = Image
						.createImage("/menuAnimation/Arrow_01_red.png");
				arrowRedGreenImages[1] = Image
						.createImage("/menuAnimation/Arrow_02_green.png");
				arrowGreenRedImages = new Image[2];
				arrowGreenRedImages[0] = Image
						.createImage("/menuAnimation/Arrow_02_red.png");
				arrowGreenRedImages[1] = Image
						.createImage("/menuAnimation/Arrow_01_green.png");

				break;
			case 7:
				bubbleFrame1 = Image.createImage("/menuAnimation/popUp01.png");
				bubbleFrame2 = Image.createImage("/menuAnimation/popUp02.png");
				bubbleFrame3 = Image.createImage("/menuAnimation/popUp03.png");
				bubbleBottom = Image.createImage("/menuAnimation/popUp04.png");
				Image.createImage("/menuAnimation/wrongIcon.png");
				menuBgImage = Image.createImage("/menuAnimation/menuBg.png");
				bgLayerTwo = Image.createImage("/menuAnimation/bulletHole.png");
				break;

			case 8:
				bubbleFrame1 = Image.createImage("/menuAnimation/popUp01.png");
				bubbleFrame2 = Image.createImage("/menuAnimation/popUp02.png");
				bubbleFrame3 = Image.createImage("/menuAnimation/popUp03.png");
				bubbleBottom = Image.createImage("/menuAnimation/popUp04.png");
				Image.createImage("/menuAnimation/wrongIcon.png");
				menuBgImage = Image.createImage("/menuAnimation/menuBg.png");
				bgLayerTwo = Image.createImage("/menuAnimation/bulletHole.png");
				break;

			case 9:
				bubbleFrame1 = Image.createImage("/menuAnimation/popUp01.png");
				bubbleFrame2 = Image.createImage("/menuAnimation/popUp02.png");
				bubbleFrame3 = Image.createImage("/menuAnimation/popUp03.png");
				bubbleBottom = Image.createImage("/menuAnimation/popUp04.png");
				Image.createImage("/menuAnimation/wrongIcon.png");
				menuBgImage = Image.createImage("/menuAnimation/menuBg.png");
				bgLayerTwo = Image.createImage("/menuAnimation/bulletHole.png");
				break;

			case 20:
				try {
					// This inner catch keeps a failure from reaching the outer handler. If all.png
					// fails, backdropB is not attempted and keeps its earlier value.
					allCutsImage = Image.createImage("/cutScreens/all.png");
					backdropB = Image
							.createImage("/cutScreens/storycutscene.png");

				} catch (Exception ex) {
					ex.printStackTrace();
					ex.printStackTrace();
				}
				break;

			case 24:
				/* New quiz levels images */
				loadQuizImages();
				break;
			case LV1_STATE_GAME_FIRST:// images loading here..........
				// Images guarded by a null check are loaded once and kept across later entries,
				// while backdrop, title, failImage and banGayaImage are loaded again every time. A
				// failure is swallowed here, and it also skips the System.gc call at the end.
				try {
					backdrop = Image.createImage("/menuAnimation/BG.png");
					if (selectionImage == null) {
						selectionImage = Image.createImage("/menu_selection.png");
					}

					if (backImage == null) {
						backImage = Image.createImage("/bomb/back.png");
					}
					if (back1Image == null) {
						back1Image = Image.createImage("/bomb/back1.png");
					}
					if (blueImage == null) {
						blueImage = Image.createImage("/bomb/blue.png");
					}
					if (redImage == null) {
						redImage = Image.createImage("/bomb/red.png");
					}

					if (hudImage == null) {
						hudImage = Image.createImage("/bomb/offblue.png");
					}
					if (evenBottomImage == null) {
						evenBottomImage = Image.createImage("/bomb/offred.png");
					}

					if (buttonImage == null) {
						buttonImage = Image.createImage("/bomb/left.png");
					}
					if (cloudImage == null) {
						cloudImage = Image.createImage("/bomb/right.png");
					}
					if (bombImage == null) {
						bombImage = Image.createImage("/bomb/led.png");
					}
					if (pauseIcon == null) {
						pauseIcon = Image.createImage("/bomb/wood.png");
					}

					// title is static and is loaded again on every entry to either game state.
					title = Image.createImage("/title/4.png");
					failImage = Image.createImage("/kya_mamu.png");
					banGayaImage = Image.createImage("/ban_gaya.png");
					System.gc();
				} catch (Exception ex) {
				}

				break;
			case LV1_STATE_GAME_THIRD: // images loading here ---...............
				// random gets a new generator on each entry to this state.
				random = new Random();
				// A new 12-slot array is made on every entry, so each null check below finds an
				// empty slot and all tiles, /2/0.png to /2/11.png, are loaded again. The static
				// blink, red and green images are loaded once and kept.
				tileImages = new Image[12];
				try {

					title = Image.createImage("/title/4.png");
					System.out.println("etgfsdgrh");
					backdrop = Image.createImage("/menuAnimation/BG.png");
					if (selectionImage == null) {
						selectionImage = Image.createImage("/menu_selection.png");
					}

					for (int i = 0; i < 12; i++) {
						if (tileImages[i] == null)
							tileImages[i] = Image.createImage("/2/" + i + ".png");
					}
					if (blink == null) {
						blink = Image.createImage("/2/blink.png");
					}
					if (red == null) {
						red = Image.createImage("/2/red.png");
					}
					if (green == null) {
						green = Image.createImage("/2/green.png");
					}
					if (failImage == null) {
						failImage = Image.createImage("/kya_mamu.png");
					}
					if (banGayaImage == null) {
						banGayaImage = Image.createImage("/ban_gaya.png");
					}
				} catch (Exception ex) {
					System.out.println("Error in creating image....." + "of game three"
							+ ex);
				}
				break;

			// Up to four draws from pickDistinctDigit(16) look for an entry of answerStates still
			// at 0 and mark it 1. If all four draws hit marked entries, questionIndex keeps the
			// fourth draw and nothing new is marked.
			case ANSWERS:
				questionIndex = pickDistinctDigit(16);

				if (answerStates[questionIndex] == 0) {
					answerStates[questionIndex] = 1;
				}
				/* logic for generating answer index */
				else {
					questionIndex = pickDistinctDigit(16);
					/* if this is not question index regenerate index */
					if (answerStates[questionIndex] == 0) {
						answerStates[questionIndex] = 1;
					}
					/* if(2) time failed comes the speciic index */
					else {

						questionIndex = pickDistinctDigit(16);
						/* to generate unique question index */
						if (answerStates[questionIndex] == 0) {
							answerStates[questionIndex] = 1;
						}
						/* if(3) time failed comes the speciic index */
						else {
							questionIndex = pickDistinctDigit(16);
							/* to generate unique question index */
							if (answerStates[questionIndex] == 0) {
								answerStates[questionIndex] = 1;
							}
						}
					}
				}

				// The blink animation and answer cursor start from zero for each new question.
				blinkCounter = 0;
				blinkFrame = 0;

				answerIndex = 0;

				Image.createImage("/menuAnimation/tikMark.png");
				backgroundImage2 = Image.createImage("/menuAnimation/menuBg.png");
				bgLayerTwo = Image.createImage("/menuAnimation/bulletHole.png");
				answerStripImage = Image
						.createImage("/game_Ques_Ans/answerStrip.png");
				aweSomeImage = Image.createImage("/game_Ques_Ans/aweSome.png");
				gun001Image = Image.createImage("/game_Ques_Ans/gun001.png");
				bottomCrate = Image.createImage("/game_Ques_Ans/gun002.png");
				heartShapeImage = Image
						.createImage("/game_Ques_Ans/heartShape.png");

				bigCrate = Image.createImage("/game_Ques_Ans/januHead_01.png");
				dirtImage = Image.createImage("/game_Ques_Ans/januHead_02.png");
				doorClosed = Image.createImage("/game_Ques_Ans/januPopUp.png");
				lampImage = Image.createImage("/game_Ques_Ans/redHeart.png");

				confirmHighlight = Image
						.createImage("/game_Ques_Ans/januRightAnswerExpretion_01.png");
				boxImage = Image
						.createImage("/game_Ques_Ans/januRightAnswerExpretion_02.png");

				chairImage = Image
						.createImage("/game_Ques_Ans/januWrongAnswerExpretion_01.png");
				stoneImage = Image
						.createImage("/game_Ques_Ans/januWrongAnswerExpretion_02.png");

				answerFrame = Image.createImage("/game_Ques_Ans/selectionBullet.png");
				cursorOn = Image.createImage("/game_Ques_Ans/shettyHead_01.png");
				cabinetImage = Image.createImage("/game_Ques_Ans/shettyHead_02.png");
				brickImage = Image.createImage("/game_Ques_Ans/shettyPopUp.png");
				answerBanner = Image.createImage("/game_Ques_Ans/wrong.png");

				// Only ANSWERS loads headerImage and only state 15 loads flameImage. Apart from
				// that, the three question states load the same set.
				headerImage = Image.createImage("/game_Ques_Ans/TQ.png");

				break;

			case 15:
				blinkCounter = 0;
				blinkFrame = 0;

				answerIndex = 0;

				Image.createImage("/menuAnimation/tikMark.png");
				backgroundImage2 = Image.createImage("/menuAnimation/menuBg.png");
				bgLayerTwo = Image.createImage("/menuAnimation/bulletHole.png");
				answerStripImage = Image
						.createImage("/game_Ques_Ans/answerStrip.png");
				aweSomeImage = Image.createImage("/game_Ques_Ans/aweSome.png");
				gun001Image = Image.createImage("/game_Ques_Ans/gun001.png");
				bottomCrate = Image.createImage("/game_Ques_Ans/gun002.png");
				heartShapeImage = Image
						.createImage("/game_Ques_Ans/heartShape.png");

				bigCrate = Image.createImage("/game_Ques_Ans/januHead_01.png");
				dirtImage = Image.createImage("/game_Ques_Ans/januHead_02.png");
				doorClosed = Image.createImage("/game_Ques_Ans/januPopUp.png");
				lampImage = Image.createImage("/game_Ques_Ans/redHeart.png");

				confirmHighlight = Image
						.createImage("/game_Ques_Ans/januRightAnswerExpretion_01.png");
				boxImage = Image
						.createImage("/game_Ques_Ans/januRightAnswerExpretion_02.png");

				chairImage = Image
						.createImage("/game_Ques_Ans/januWrongAnswerExpretion_01.png");
				stoneImage = Image
						.createImage("/game_Ques_Ans/januWrongAnswerExpretion_02.png");

				answerFrame = Image.createImage("/game_Ques_Ans/selectionBullet.png");
				cursorOn = Image.createImage("/game_Ques_Ans/shettyHead_01.png");
				cabinetImage = Image.createImage("/game_Ques_Ans/shettyHead_02.png");
				brickImage = Image.createImage("/game_Ques_Ans/shettyPopUp.png");
				answerBanner = Image.createImage("/game_Ques_Ans/wrong.png");
				flameImage = Image.createImage("/game_Ques_Ans/TA.png");
				break;

			// This state resets the blink counters but, unlike ANSWERS and state 15, leaves
			// answerIndex as it was.
			case 16:
				blinkCounter = 0;
				blinkFrame = 0;

				Image.createImage("/menuAnimation/tikMark.png");
				backgroundImage2 = Image.createImage("/menuAnimation/menuBg.png");
				bgLayerTwo = Image.createImage("/menuAnimation/bulletHole.png");
				answerStripImage = Image
						.createImage("/game_Ques_Ans/answerStrip.png");
				aweSomeImage = Image.createImage("/game_Ques_Ans/aweSome.png");
				gun001Image = Image.createImage("/game_Ques_Ans/gun001.png");
				bottomCrate = Image.createImage("/game_Ques_Ans/gun002.png");
				heartShapeImage = Image
						.createImage("/game_Ques_Ans/heartShape.png");

				bigCrate = Image.createImage("/game_Ques_Ans/januHead_01.png");
				dirtImage = Image.createImage("/game_Ques_Ans/januHead_02.png");
				doorClosed = Image.createImage("/game_Ques_Ans/januPopUp.png");
				lampImage = Image.createImage("/game_Ques_Ans/redHeart.png");

				confirmHighlight = Image
						.createImage("/game_Ques_Ans/januRightAnswerExpretion_01.png");
				boxImage = Image
						.createImage("/game_Ques_Ans/januRightAnswerExpretion_02.png");

				chairImage = Image
						.createImage("/game_Ques_Ans/januWrongAnswerExpretion_01.png");
				stoneImage = Image
						.createImage("/game_Ques_Ans/januWrongAnswerExpretion_02.png");

				answerFrame = Image.createImage("/game_Ques_Ans/selectionBullet.png");
				cursorOn = Image.createImage("/game_Ques_Ans/shettyHead_01.png");
				cabinetImage = Image.createImage("/game_Ques_Ans/shettyHead_02.png");
				brickImage = Image.createImage("/game_Ques_Ans/shettyPopUp.png");
				answerBanner = Image.createImage("/game_Ques_Ans/wrong.png");

				break;

			case 10:
				backgroundImage2 = Image.createImage("/menuAnimation/BG.png");
				break;
			case 11:
				allCutsImage = Image.createImage("/cutScreens/all.png");
				// The cut-screen file comes from mode, so mode 3 loads /cutScreens/3.png. If no
				// matching file exists the load throws, the outer catch leaves backdropB as it
				// was, and allCutsImage has already been replaced.
				backdropB = Image.createImage("/cutScreens/" + mode + ".png");
				break;

			case LV1_STATE_LOADING:
				// loadProgress records how far the level assets got
				try {
					backdrop = Image.createImage("/menuAnimation/BG.png");
					// mode picks one of five level asset sets. Each set resets the race state to
					// the same start values, 60 for timeLimit, 5 for lifeCount and 160 for
					// roadOffset, before loading images. Any other mode loads only the backdrop
					// and leaves the race fields untouched.
					switch (mode) {
					case 1:
						loadProgress = 0;
						raceCounter = 0;
						raceTimer = 0;
						raceOver = false;
						raceScore = 0;
						timeLimit = 60;
						lifeCount = 5;
						goTextImage = Image.createImage("/inGameImages/123GO_text.png");
						roadOffset = 160;
						roadImage = Image.createImage("/bg/road_12.png");
						loadProgress = 1;
						mapImage = Image.createImage("/bg/map1.png");
						loadProgress = 2;
						bikeImage = Image.createImage("/inGameImages/bike.png");
						loadProgress = 3;
						loadProgress = 4;
						carImage = Image.createImage("/inGameImages/Mercedes.png");
						loadProgress = 5;
						vehicleImage = Image.createImage("/inGameImages/safari.png");
						loadProgress = 6;
						autoImage = Image.createImage("/inGameImages/autorickshaw.png");
						loadProgress = 7;
						heavyVehicleImage = Image.createImage("/inGameImages/bus.png");
						loadProgress = 8;
						coneImage = Image.createImage("/inGameImages/obstacle_cone.png");
						loadProgress = 9;
						smashImage = Image.createImage("/inGameImages/obstacle_smash.png");
						loadProgress = 10;
						bicycleImage = Image.createImage("/inGameImages/bicycle.png");
						loadProgress = 11;
						loadProgress = 12;
						rivalImage = Image.createImage("/inGameImages/Jeep_01.png");
						loadProgress = 13;
						kanchabarImage = Image.createImage("/kanchabar.png");
						loadProgress = 14;
						hudTopImage = Image.createImage("/allHuds/Hud_1.png");
						loadProgress = 111;
						hudBikeImage = Image.createImage("/allHuds/hudbike.png");
						loadProgress = 112;
						loadProgress = 113;
						loadProgress = 114;
						hudGunImage = Image.createImage("/allHuds/hudgun.png");
						loadProgress = 115;
						Image.createImage("/allHuds/ghar.png");
						loadProgress = 116;
						break;
					case 2:
						raceCounter = 0;
						raceTimer = 0;
						raceOver = false;
						raceScore = 0;
						timeLimit = 60;
						lifeCount = 5;
						roadOffset = 160;
						loadProgress = 15;
						goTextImage = Image.createImage("/inGameImages/123GO_text.png");
						roadImage = Image.createImage("/bg/road_12.png");
						loadProgress = 16;
						mapImage = Image.createImage("/bg/map_2.png");
						loadProgress = 17;
						bikeImage = Image.createImage("/inGameImages/bike.png");
						loadProgress = 18;
						carImage = Image.createImage("/inGameImages/safari.png");
						loadProgress = 19;
						vehicleImage = Image.createImage("/inGameImages/trailer.png");
						loadProgress = 20;
						autoImage = Image.createImage("/inGameImages/autorickshaw.png");
						loadProgress = 21;
						heavyVehicleImage = Image.createImage("/inGameImages/truck_01.png");
						loadProgress = 22;
						coneImage = Image.createImage("/inGameImages/obstacle_cone.png");
						loadProgress = 23;
						smashImage = Image.createImage("/inGameImages/obstacle_smash.png");
						loadProgress = 24;
						bicycleImage = Image.createImage("/inGameImages/bicycle.png");
						loadProgress = 25;
						loadProgress = 26;
						rivalImage = Image.createImage("/inGameImages/sunnybike.png");
						loadProgress = 27;
						hudTopImage = Image.createImage("/allHuds/Hud_1.png");
						loadProgress = 28;
						hudBikeImage = Image.createImage("/allHuds/hudbike.png");
						loadProgress = 29;
						loadProgress = 30;
						loadProgress = 31;
						hudGunImage = Image.createImage("/allHuds/hudgun.png");
						loadProgress = 32;
						Image.createImage("/allHuds/ghar.png");
						loadProgress = 33;
						loadProgress = 28;
						break;
					case 3:
						loadProgress = 33;
						raceCounter = 0;
						raceTimer = 0;
						raceOver = false;
						raceScore = 0;
						timeLimit = 60;
						lifeCount = 5;
						roadOffset = 160;
						goTextImage = Image.createImage("/inGameImages/123GO_text.png");
						// Fields that a branch does not assign keep what an earlier load put
						// there, for example mayorHouseImage outside mode 3 or sunnyPushImage
						// outside mode 4.
						mayorHouseImage = Image.createImage("/Mayor_House.png");
						roadImage = Image.createImage("/bg/road_35.png");
						loadProgress = 34;
						mapImage = Image.createImage("/bg/map_3.png");
						loadProgress = 35;
						bikeImage = Image.createImage("/inGameImages/bike.png");
						loadProgress = 36;
						loadProgress = 37;
						carImage = Image.createImage("/inGameImages/taxi.png");
						loadProgress = 38;
						vehicleImage = Image.createImage("/inGameImages/ambulance.png");
						loadProgress = 39;
						autoImage = Image.createImage("/inGameImages/autorickshaw.png");
						loadProgress = 40;
						heavyVehicleImage = Image.createImage("/inGameImages/truck_02.png");
						loadProgress = 41;
						coneImage = Image.createImage("/inGameImages/obstacle_cone.png");
						loadProgress = 42;
						smashImage = Image.createImage("/inGameImages/obstacle_smash_01.png");
						loadProgress = 43;
						bicycleImage = Image.createImage("/inGameImages/bikesss.png");
						loadProgress = 44;
						loadProgress = 45;
						rivalImage = Image.createImage("/inGameImages/white_car.png");
						loadProgress = 46;
						loadProgress = 47;
						hudTopImage = Image.createImage("/allHuds/Hud_1.png");
						loadProgress = 128;
						hudBikeImage = Image.createImage("/allHuds/hudbike.png");
						loadProgress = 129;
						loadProgress = 130;
						loadProgress = 131;
						hudGunImage = Image.createImage("/allHuds/hudgun.png");
						loadProgress = 132;
						Image.createImage("/allHuds/ghar.png");
						break;
					case 4:
						loadProgress = 47;
						raceCounter = 0;
						raceTimer = 0;
						raceOver = false;
						raceScore = 0;
						timeLimit = 60;
						lifeCount = 5;
						roadOffset = 160;
						goTextImage = Image.createImage("/inGameImages/123GO_text.png");
						sunnyPushImage = Image.createImage("/inGameImages/sunny_push.png");
						loadProgress = 48;
						roadImage = Image.createImage("/bg/road_4.png");
						loadProgress = 49;
						mapImage = Image.createImage("/bg/map_4.png");
						loadProgress = 5012;
						bikeImage = Image.createImage("/inGameImages/bike.png");
						loadProgress = 51;
						loadProgress = 52;
						carImage = Image.createImage("/inGameImages/red_car.png");
						loadProgress = 53;
						vehicleImage = Image.createImage("/inGameImages/ambulance.png");
						loadProgress = 54;
						autoImage = Image.createImage("/inGameImages/autorickshaw.png");
						loadProgress = 55;
						heavyVehicleImage = Image.createImage("/inGameImages/doubledecker.png");
						loadProgress = 56;
						coneImage = Image.createImage("/inGameImages/obstacle_cone.png");
						loadProgress = 57;
						smashImage = Image.createImage("/inGameImages/obstacle_smash_01.png");
						loadProgress = 58;
						bicycleImage = Image.createImage("/inGameImages/bikesss.png");
						loadProgress = 59;
						loadProgress = 60;
						rivalImage = Image.createImage("/inGameImages/mediavan.png");
						loadProgress = 61;
						loadProgress = 62;
						hudTopImage = Image.createImage("/allHuds/Hud_1.png");
						loadProgress = 63;
						hudBikeImage = Image.createImage("/allHuds/hudbike.png");
						loadProgress = 64;
						loadProgress = 65;
						loadProgress = 66;
						hudGunImage = Image.createImage("/allHuds/hudgun.png");
						loadProgress = 67;
						Image.createImage("/allHuds/ghar.png");
						loadProgress = 68;
						break;
					case 5:
						raceCounter = 0;
						raceTimer = 0;
						raceOver = false;
						raceScore = 0;
						timeLimit = 60;
						lifeCount = 5;
						roadOffset = 160;
						loadProgress = 70;
						goTextImage = Image.createImage("/inGameImages/123GO_text.png");
						roadImage = Image.createImage("/bg/road_35.png");
						loadProgress = 71;
						mapImage = Image.createImage("/bg/map_5.png");
						loadProgress = 72;
						bikeImage = Image.createImage("/inGameImages/bike.png");
						loadProgress = 73;
						loadProgress = 74;
						carImage = Image.createImage("/inGameImages/taxi.png");
						loadProgress = 75;
						vehicleImage = Image.createImage("/inGameImages/ambulance.png");
						loadProgress = 76;
						autoImage = Image.createImage("/inGameImages/autorickshaw.png");
						loadProgress = 77;
						heavyVehicleImage = Image.createImage("/inGameImages/trailer.png");
						loadProgress = 78;
						coneImage = Image.createImage("/inGameImages/obstacle_cone.png");
						loadProgress = 79;
						smashImage = Image.createImage("/inGameImages/obstacle_smash_01.png");
						loadProgress = 80;
						bicycleImage = Image.createImage("/inGameImages/bikesss.png");
						loadProgress = 81;
						loadProgress = 82;
						rivalImage = Image.createImage("/inGameImages/white_car.png");
						loadProgress = 83;
						loadProgress = 84;
						hudTopImage = Image.createImage("/allHuds/Hud_1.png");
						loadProgress = 85;
						hudBikeImage = Image.createImage("/allHuds/hudbike.png");
						loadProgress = 86;
						loadProgress = 87;
						loadProgress = 88;
						hudGunImage = Image.createImage("/allHuds/hudgun.png");
						loadProgress = 89;
						Image.createImage("/allHuds/ghar.png");
						loadProgress = 90;
						break;
					default:
						break;
					}
				} catch (Exception e) {
				}
				// Every path through the level loader ends here, including one where an image
				// fails and the inner catch stops the sequence. So once this case returns,
				// loadProgress is -1, and the stepped values exist only while the mode branch is
				// running.
				loadProgress = -1;
				break;

			// States 31, 36, 37 and 38 all load the same Mom images into the same fields.
			case MamuThouSaidDhyan:
				backdrop = Image.createImage("/Mom/bg.png");
				arrowImage = Image.createImage("/Mom/mom_01.png");
				helpPageTwo = Image.createImage("/Mom/mom_02.png");
				helpIcon = Image.createImage("/Mom/mom_03.png");
				aboutIcon = Image.createImage("/Mom/mom_04.png");
				exitIcon = Image.createImage("/Mom/mom_05.png");
				Image.createImage("/Mom/dialog_box.png");

				break;
			case MOM_USAGE:
			case MOM_CONTROL:
				backdrop = Image.createImage("/Mom/bg.png");
				arrowImage = Image.createImage("/Mom/mom_01.png");
				helpPageTwo = Image.createImage("/Mom/mom_02.png");
				helpIcon = Image.createImage("/Mom/mom_03.png");
				aboutIcon = Image.createImage("/Mom/mom_04.png");
				exitIcon = Image.createImage("/Mom/mom_05.png");
				Image.createImage("/Mom/dialog_box.png");

				break;
			case MOM://38
				backdrop = Image.createImage("/Mom/bg.png");
				arrowImage = Image.createImage("/Mom/mom_01.png");
				helpPageTwo = Image.createImage("/Mom/mom_02.png");
				helpIcon = Image.createImage("/Mom/mom_03.png");
				aboutIcon = Image.createImage("/Mom/mom_04.png");
				exitIcon = Image.createImage("/Mom/mom_05.png");
				Image.createImage("/Mom/dialog_box.png");

				break;
			case 46:

				// State 46 loads only the backdrop and puts mom_06 in arrowImage. helpPageTwo,
				// helpIcon, aboutIcon and exitIcon keep whatever an earlier Mom state loaded.
				backdrop = Image.createImage("/Mom/bg.png");
				arrowImage = Image.createImage("/Mom/mom_06.png");
				Image.createImage("/Mom/dialog_box.png");

				break;
			case 23:
				// Fresh 18-slot array on each entry, so /zzz/0.png to /zzz/17.png are loaded again
				// every time.
				images = new Image[18];
				for (int i = 0; i < 18; i++) {
					if (images[i] == null)
						images[i] = Image.createImage("/zzz/" + i + ".png");
				}
				break;
			case 21:
				aboutImage2 = Image.createImage("/januRomance/janupearl.png");
				carWheelRear = Image
						.createImage("/januRomance/romanceSreen.png");
				balloonImage = Image.createImage("/januRomance/balloon.png");
				break;

			case LV1_STATE_Help://39
				// The array is recreated on each entry, so all MAX_HELPICONS (6) icons,
				// /loadgame/0.png to /loadgame/5.png, are reloaded. The other help images are
				// loaded only while still null and stay for later visits.
				helpIcons = new Image[MAX_HELPICONS];

				if (backgroundImage3 == null)
					backgroundImage3 = Image
							.createImage("/loadgame/level_selection_Bg.png");
				if (glowImage == null)
					glowImage = Image.createImage("/loadgame/glow.png");
				if (helpButton == null)
					helpButton = Image.createImage("/loadgame/menu_hud.png");
				if (arrowLeftImage == null)
					arrowLeftImage = Image.createImage("/loadgame/arrow_left.png");
				if (arrowRightImage == null)
					arrowRightImage = Image
							.createImage("/loadgame/arrow_right.png");
				if (crossButtonImage == null)
					crossButtonImage = Image
							.createImage("/loadgame/cross_button.png");
				if (cursorImage == null)
					cursorImage = Image
							.createImage("/loadgame/selection_gun.png");

				for (int i = 0; i < helpIcons.length; i++) {
					if (helpIcons[i] == null)
						helpIcons[i] = Image.createImage("/loadgame/" + i + ".png");
				}

				break;
			}
		} catch (Exception eThis) {

			// Reached for any exception not caught inside a case. It prints the trace and returns,
			// and images assigned before the failure stay assigned.
			eThis.printStackTrace();
		}

	}
	//......................................................................................................
}
