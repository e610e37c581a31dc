import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public final class GameCanvas extends FullCanvas implements Runnable {
	private static boolean paused;
	private MainMidlet midlet;
	private int screenWidth;
	private int screenHeight;
	private MidiPlayer scene = null;
	private Image images[];
	private TextPainter textRenderer;
	private Player player;
	private Image carWindow;
	private Image carLight;
	private Image carBumper;
	private Image iconY;
	private Image iconZ;
	private Image roadTile;
	private Image skyTile;
	private Image bikeImage;
	private Image barrierImage;
	private Image autoRickshawImage;
	private Image birdImage;
	private Image busImage;
	private Image coneImage;
	private Image smashImage;
	private Image bicycleImage;
	private Image playerImage;
	private static int roadY;
	private static int bgOffsetX1;
	private static int bgOffsetX2;
	private static int bgOffsetX3;
	private static int scrollSpeed;
	private static int bgOffsetX0;
	private static int fuelLeft;
	private static int damageLevel;
	private static int coinsCollected;
	private static int skyTileWidth;
	private static int roadTileWidth;
	private static int dayPhase;
	private static int cameraX;
	private static int laneY;
	private static int gaugeSegmentWidth;
	private static int gaugeHeight;
	private static int crashCount;
	private static int[] lanePositions;
	private static int laneIndex2;
	private static int[] coinX;
	private static int[] accelRates;
	private static int[] birdX;
	private static int[] flyX;
	private static int[] coinY;
	private static int[] laneB;
	private static int[] birdY;
	private static int[] dragCoeffs;
	private static int[] bombX;
	private static int[] bombY;
	private static int[] dampingRates;
	private static int[] hazardY;
	private static int[] bicycleX;
	private static int[] bicycleLane;
	private static int[] coinActive;
	private static int[] barrierHeights;
	private static int[] bicycleFlag;
	private static int[] flyActive;
	private static int[] bombHits;
	private static int[] hazardState;
	private static int[] bicycleHits;
	private static int distance3;
	private static int frameSkip;
	private static int animCounter;
	private static int crashPenalty;
	private static int barrierImageHeight;
	private static int birdSize;
	private static int bombSize;
	private static int fadeLevel2;
	private static int alphaLevel;
	private static int bombHeight;
	private static int bikeWidth;
	private static int coinSize;
	private static int crashHeight;
	private static int midItemSize;
	private static int boostTimer2;
	private static int bicycleFrameWidth;
	private static int bicycleFrameHeight;
	private static int animState;
	private static boolean collided;
	private static int levelTimer;
	private static int lives2;
	private static boolean gameOver;
	private static int currentTime;
	private static int baseSpeed;
	private static int heroSpriteY;
	private static int playerHeight;
	private static int gameMode;
	private boolean finished = false;
	private int distance2;
	private int fadeLevel;
	private int laneLimit;
	private int deathTimer;
	private int recordCursor;
	private int finishX;
	private int finishY;
	private static boolean boostActive;
	private static boolean boosted;
	private static int blinkTimer;
	private static int boostTimer;
	private static int boostSpeed;
	private static int fadeMode;
	private int frame;
	private int elapsedTicks;
	private boolean flashing;

	private void initGame() {
		deathTimer = 0;
		recordCursor = 10;
		try {
			int[] temp = new int[245];

			coinX = new int[35];
			accelRates = new int[35];
			birdX = new int[35];
			flyX = new int[35];
			coinY = new int[35];
			laneB = new int[35];
			birdY = new int[35];
			dragCoeffs = new int[35];
			coinActive = new int[35];
			barrierHeights = new int[35];
			bicycleFlag = new int[35];
			flyActive = new int[35];
			bombX = new int[35];
			bombY = new int[35];
			bombHits = new int[35];
			dampingRates = new int[35];
			hazardY = new int[35];
			hazardState = new int[35];
			bicycleX = new int[35];
			bicycleLane = new int[35];
			bicycleHits = new int[35];

			// Fill temp array with multiples of 300
			for (int i = 0; i < temp.length; i++) {
				// Index 0 gets 300 instead of 0, so temp[0] and temp[1] both hold 300. temp has
				// 245 = 35 × 7 slots, one for each value dealt below.
				if (i == 0) {
					temp[i] = 300;
				} else {
					temp[i] = i * 300;
				}
			}

			int k = 0;
			// Seven consecutive temp values are dealt to each index, so the arrays interleave. For
			// index 1, coinX gets 2100, accelRates 2400, and so on up to bicycleX at 3900.
			for (int i = 0; i < 35; i++) {
				coinX[i] = temp[k++];
				accelRates[i] = temp[k++];
				birdX[i] = temp[k++];
				flyX[i] = temp[k++];
				bombX[i] = temp[k++];
				dampingRates[i] = temp[k++];
				bicycleX[i] = temp[k++];
			}
			// Integer division turns these tests into range checks. Indices 0 to 2 take the first
			// branch, 3 to 4 the second, 5 to 6 the third, and 7 onward the final else.
			// lanePositions needs at least three entries here.
			for (int i = 0; i < 35; i++) {
				if ((i / 3) == 0) {
					coinY[i] = lanePositions[2];
					laneB[i] = lanePositions[1];
					birdY[i] = lanePositions[2];
					dragCoeffs[i] = lanePositions[0];
					bombY[i] = lanePositions[0];
					hazardY[i] = lanePositions[1];
					bicycleLane[i] = lanePositions[0];
					coinActive[i] = 0;
					barrierHeights[i] = 0;
					bicycleFlag[i] = 0;
					flyActive[i] = 0;
					bombHits[i] = 0;
					hazardState[i] = 0;
					bicycleHits[i] = 0;
				} else if ((i / 5) == 0) {
					coinY[i] = lanePositions[1];
					laneB[i] = lanePositions[2];
					birdY[i] = lanePositions[2];
					dragCoeffs[i] = lanePositions[0];
					bombY[i] = lanePositions[1];
					hazardY[i] = lanePositions[2];
					bicycleLane[i] = lanePositions[0];
					coinActive[i] = 0;
					barrierHeights[i] = 0;
					bicycleFlag[i] = 0;
					flyActive[i] = 0;
					bombHits[i] = 0;
					hazardState[i] = 0;
					bicycleHits[i] = 0;
				} else if ((i / 7) == 0) {
					coinY[i] = lanePositions[2];
					laneB[i] = lanePositions[1];
					birdY[i] = lanePositions[0];
					dragCoeffs[i] = lanePositions[0];
					bombY[i] = lanePositions[2];
					hazardY[i] = lanePositions[0];
					bicycleLane[i] = lanePositions[0];
					coinActive[i] = 0;
					barrierHeights[i] = 0;
					bicycleFlag[i] = 0;
					flyActive[i] = 0;
					bombHits[i] = 0;
					hazardState[i] = 0;
					bicycleHits[i] = 0;
				} else if ((i / 2) == 0) {
					coinY[i] = lanePositions[1];
					laneB[i] = lanePositions[0];
					birdY[i] = lanePositions[2];
					dragCoeffs[i] = lanePositions[2];
					bombY[i] = lanePositions[1];
					hazardY[i] = lanePositions[1];
					bicycleLane[i] = lanePositions[0];
					coinActive[i] = 0;
					barrierHeights[i] = 0;
					bicycleFlag[i] = 0;
					flyActive[i] = 0;
					bombHits[i] = 0;
					hazardState[i] = 0;
					bicycleHits[i] = 0;
				} else {
					coinY[i] = lanePositions[2];
					laneB[i] = lanePositions[2];
					birdY[i] = lanePositions[1];
					dragCoeffs[i] = lanePositions[0];
					bombY[i] = lanePositions[2];
					hazardY[i] = lanePositions[0];
					bicycleLane[i] = lanePositions[0];
					coinActive[i] = 0;
					barrierHeights[i] = 0;
					bicycleFlag[i] = 0;
					flyActive[i] = 0;
					bombHits[i] = 0;
					hazardState[i] = 0;
					bicycleHits[i] = 0;
				}
			}
		} catch (Exception nex) {
			nex.printStackTrace();
		}
		// Initialize objects variable
		distance2 = 0;
		finished = true;
		finishX = 210;
		finishY = 50;

		fadeMode = 0;
		flashing = false;
		boostActive = false;
		boosted = false;
		blinkTimer = 0;

		boostTimer = 0;
		boostSpeed = 5;
		currentTime = 0;
		baseSpeed = lanePositions[1];
		// Player frame width: the sheet has three frames across in mode 1 and two otherwise.
		if (gameMode == 1)
			heroSpriteY = playerImage.getWidth() / 3;
		else
			heroSpriteY = playerImage.getWidth() / 2;

		playerHeight = playerImage.getHeight();
		collided = false;
		gameOver = false;
		levelTimer = 0;
		lives2 = 6;
		distance3 = 0;
		// coneImage holds five frames side by side; smashImage and bicycleImage hold three each.
		coinSize = coneImage.getWidth() / 5;
		crashHeight = coneImage.getHeight();
		midItemSize = smashImage.getWidth() / 3;
		boostTimer2 = smashImage.getHeight();
		bicycleFrameWidth = bicycleImage.getWidth() / 3;
		bicycleFrameHeight = bicycleImage.getHeight();

		laneIndex2 = 1;
		animCounter = 0;
		animState = 6;
		frameSkip = 0;

		skyTileWidth = skyTile.getWidth();
		skyTile.getHeight();

		roadTileWidth = roadTile.getWidth();
		dayPhase = roadTile.getHeight();

		crashPenalty = barrierImage.getWidth();
		barrierImageHeight = barrierImage.getHeight();

		birdSize = birdImage.getWidth();
		bombSize = birdImage.getHeight();

		fadeLevel2 = autoRickshawImage.getWidth();
		alphaLevel = autoRickshawImage.getHeight();

		bombHeight = busImage.getWidth();
		bikeWidth = busImage.getHeight();

		// Places the road so its bottom edge sits at y = 220.
		roadY = 220 - dayPhase;

		// Three road tiles and two sky tiles start side by side, each one tile width after the one
		// before.
		bgOffsetX1 = 0;
		bgOffsetX2 = roadTileWidth;
		bgOffsetX3 = roadTileWidth << 1;
		bgOffsetX0 = 0;

		fuelLeft = 0;
		damageLevel = skyTileWidth;
		coinsCollected = skyTileWidth << 1;

		deathTimer = 0;
		frame = 0;
		recordCursor = 0;
		elapsedTicks = 0;
		scrollSpeed = 0;
		cameraX = -23;
		laneY = lanePositions[laneIndex2];
		crashCount = 10;
		// The bike image is split into crashCount (10) equal segments; a 120-pixel-wide image
		// gives segments of 12 pixels.
		gaugeSegmentWidth = bikeImage.getWidth() / crashCount;
		gaugeHeight = bikeImage.getHeight();
		distance3 = 0;

	}

	/**
	 * Draws the scrolling sky and road, the HUD and the finish line.
	 */
	private void drawScene(Graphics g) {
		// Only modes 1 and 3 choose a fill colour; any other mode fills with whatever colour the
		// Graphics already holds. The fill starts at y = -100 so it also covers the HUD row drawn
		// at -88.
		if (gameMode == 1)
			g.setColor(195, 154, 92);
		else if (gameMode == 3)
			g.setColor(98, 114, 141);

		// Clear the screen, then draw the sky and road tiles.
		g.fillRect(0, -100, screenWidth, screenHeight);
		g.drawImage(skyTile, fuelLeft, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(skyTile, damageLevel, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(roadTile, bgOffsetX1, roadY, Graphics.TOP | Graphics.LEFT);
		g.drawImage(roadTile, bgOffsetX2, roadY, Graphics.TOP | Graphics.LEFT);
		g.drawImage(roadTile, bgOffsetX3, roadY, Graphics.TOP | Graphics.LEFT);

		// Countdown: when the seconds run out, take one from the minutes.
		if (levelTimer < 0 && (lives2 != 0)) {
			lives2--;
			levelTimer = 60;
		}

		elapsedTicks++;
		// The bounds are exclusive, so at exactly 100, 300, 600 and the other limits, recordCursor
		// keeps its previous value. Past 2200 it stays at 100.
		if (elapsedTicks > 100 && elapsedTicks < 300)
			recordCursor = 20;
		else if (elapsedTicks > 300 && elapsedTicks < 600)
			recordCursor = 30;
		else if (elapsedTicks > 600 && elapsedTicks < 900)
			recordCursor = 40;
		else if (elapsedTicks > 900 && elapsedTicks < 1200)
			recordCursor = 55;
		else if (elapsedTicks > 1200 && elapsedTicks < 1500)
			recordCursor = 70;
		else if (elapsedTicks > 1500 && elapsedTicks < 1800)
			recordCursor = 100;
		else if (elapsedTicks > 1800 && elapsedTicks < 2200)
			recordCursor = 100;

		frame++;
		// This runs once every 501 calls, because frame must pass 500 before it resets. deathTimer
		// is held at 0 if the step is negative.
		if (frame > 500) {
			frame = 0;
			deathTimer += scrollSpeed - (scrollSpeed / 2);
			if (deathTimer < 0) {
				deathTimer = 0;
			}
		}

		/**
		 * HUD bar images.
		 */
		g.drawImage(carWindow, 4, -88, 0);
		g.drawImage(carLight, deathTimer, -88, 0);
		g.drawImage(carBumper, recordCursor, -88, 0);

		/**
		 * Remaining time as mm:ss.
		 */

		g.setColor(0xFFFFFF);
		// Seconds below 10 get a leading zero. Minutes always get one, which only fits while
		// lives2 is a single digit; it starts at 6.
		if (levelTimer <= 9) {

			textRenderer.drawText(g, "0" + lives2 + ":0" + levelTimer,
					screenWidth - 45, -84, 0, 1);
		} else {
			textRenderer.drawText(g, "0" + lives2 + ":" + levelTimer,
					screenWidth - 45, -84, 0, 1);
		}

		// The markers appear past distance 1975 but only start sliding left after 1985. They stop
		// once gameOver is set.
		if (distance3 > 1975 && gameMode == 1) {
			g.drawImage(iconZ, finishX, finishY - 10, 0);
			drawMirroredFrame(g, playerImage, fadeLevel, laneLimit - 20,
					heroSpriteY, playerHeight, 2, false);
		}
		if (distance3 > 1975 && gameMode == 3)
			g.drawImage(iconY, finishX, finishY, 0);

		if (!gameOver) {
			if (distance3 > 1985 && gameMode == 1) {
				finishX -= scrollSpeed - (scrollSpeed / 2);
				fadeLevel -= scrollSpeed - (scrollSpeed / 2);
			}
			if (distance3 > 1985 && gameMode == 3) {
				finishX -= scrollSpeed - (scrollSpeed / 2);
			}
		}
		// Wrap tiles that left the screen, then scroll everything by the speed
		if (fuelLeft <= (-(skyTileWidth + 20))) {
			fuelLeft = damageLevel + skyTileWidth;
		}
		if (damageLevel <= (-(skyTileWidth + 20))) {
			damageLevel = fuelLeft + skyTileWidth;
		}
		if (bgOffsetX1 <= (-(roadTileWidth + 20))) {
			bgOffsetX1 = bgOffsetX3 + roadTileWidth;
		}
		if (bgOffsetX2 <= (-(roadTileWidth + 20))) {
			bgOffsetX2 = bgOffsetX1 + roadTileWidth;
		}
		if (bgOffsetX3 <= (-(roadTileWidth + 20))) {
			bgOffsetX3 = bgOffsetX2 + roadTileWidth;
		}
		// Each layer moves by scrollSpeed minus half of it, which is half the speed rounded up for
		// positive values: speed 5 moves 3 pixels, speed 1 moves 1. The finish markers and timer
		// bar use the same step, so they keep pace with the road.
		fuelLeft -= scrollSpeed - (scrollSpeed / 2);
		damageLevel -= scrollSpeed - (scrollSpeed / 2);
		coinsCollected -= scrollSpeed - (scrollSpeed / 2);
		bgOffsetX1 -= scrollSpeed - (scrollSpeed / 2);
		bgOffsetX2 -= scrollSpeed - (scrollSpeed / 2);
		bgOffsetX3 -= scrollSpeed - (scrollSpeed / 2);
	}

}
