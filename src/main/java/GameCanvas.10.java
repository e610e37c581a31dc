import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends FullCanvas implements Runnable {

	/**
	 * paused and most game state are static, so every GameCanvas instance shares them.
	 */
	private static boolean paused;
	private MainMidlet midlet;
	private int screenWidth;
	private int screenHeight;

	private MidiPlayer scene = null;
	private static int[] coinX;
	private static int[] barrierHeights;
	private static int[] laneB;
	private static int[] accelRates;
	private static int[] birdX;
	private static int[] flyActive;
	private static int[] flyX;
	private static int[] hazardState;
	private static int[] coinY;
	private static int[] bicycleLane;
	private static int[] coinActive;
	private static int[] hazardY;
	private static int[] dampingRates;
	private static int[] dragCoeffs;
	private static int[] birdY;
	private static int[] bombY;
	private static int[] bombX;
	private static int[] bicycleFlag;
	private static int[] bombHits;
	private static int[] bicycleHits;
	private static int[] bicycleX;

	private Image[] images;

	private int frameRate = 60;
	private int frameCounter = 0;
	private byte[] buttonPressed = { 0, 0, 0, 0 };
	private int phase = 0;

	private int lastKeyCode = -7;
	private static boolean helpShown;
	private static boolean aboutShown;

	private static int scrollSpeed;
	private static int cameraX;
	private static int laneY;
	private static int gaugeSegmentWidth;
	private static int gaugeHeight;

	private int bestScore2 = 0;
	private int soundEnabled = 0;

	private Image carWheelFront;
	private Image bikeImage;
	private Image barrierImage;
	private Image birdImage;
	private Image autoRickshawImage;
	private Image busImage;
	private Image coneImage;
	private Image smashImage;
	private Image bicycleImage;
	private Image playerImage;

	private static int laneIndex2;
	private static boolean blinkOn;
	private Image buttonK;

	private static int blinkTimer;
	private static int boost;
	private static int boostTimer;
	private static boolean boostActive;

	private static int coinSize;
	private static int midItemSize;
	private static int birdSize;
	private static boolean collided;
	private static int animState;
	private static int fadeLevel2;
	private static int bombSize;
	private static int bombHeight;
	private static int bikeWidth;
	private static int bikeHeight;
	private static int bicycleFrameWidth;
	private static int bicycleFrameHeight;

	private static int hudAlpha;
	private static boolean gameOver;

	/**
	 * Needs three entries, since laneIndex2 ranges 0 to 2.
	 */
	private static int[] lanePositions;

	private static int levelTimer;

	private static int distance3;
	private static int lives2;
	private static int clockSeconds;

	private static int gameMode;

	private static int baseSpeed;
	private static int heroSpriteY;
	private static int currentTime;

	private boolean finished = false;
	private int elapsed = 0;

	private int distance2;

	// introduction
	private int introTicks;
	private byte[] introAnimation;

	private int introPhase;
	private int introFrameSet;

	private static boolean demoMode;

	private int globalTick;
	private boolean collisionCooldown;
	private static boolean debugDraw;

	private int[] introSpriteIndex;
	private int[] introSpriteX;
	private int[] heightTable;

	private boolean flashing;

	private boolean hudDrawn;
	private int cameraX2;
	private int cameraY;
	private int collisionFlag;

	/**
	 * Paints one frame and advances the game by one step. While finished is set it plays the intro
	 * for gameMode 2, 4 or any other mode; otherwise it runs the race step and draws the three
	 * lanes. Any exception drops the rest of the frame, keeping the state changed so far.
	 */
	private void paintGame2(Graphics p) {
		try {
			if (this.finished) {
				// paused stays true for the whole intro and is cleared only when the sequence
				// completes.
				GameCanvas.paused = true;
				drawBackground(p);

				if (gameMode == 2) {

					this.introTicks += 1;
					drawSprite(p, playerImage, currentTime, baseSpeed - 6,
							playerImage.getWidth() / 2, playerImage.getHeight(),
							elapsed, false);

					// The player sprite first drives in 8 pixels per frame until it reaches the
					// right edge; the bike sequence starts once introTicks reaches screenWidth -
					// 80.
					if (this.introTicks >= screenWidth - 80) {

						// introAnimation must be non-empty and distance2 below its length on
						// entry.
						drawSprite(p, bikeImage, cameraX, laneY - 15,
								gaugeSegmentWidth, gaugeHeight,
								introAnimation[distance2], false);

						this.distance2 += 1;
						// The bike's forward creep stops 48 frames before the end of
						// introAnimation, or once cameraX reaches a quarter of the screen less 40
						// pixels.
						if ((cameraX < (screenWidth / 4 - 40))
								&& (this.distance2 < introAnimation.length - 18 - 30)) {
							cameraX += 2;
						}

						// Together with the increment above, the wheel overlay covers the last 37
						// frames of introAnimation: for a length of 100 it appears while distance2
						// runs 63 to 100.
						if (this.distance2 > introAnimation.length - 38) {
							this.introPhase += 1;
							// At introPhase exactly 5, 10, 15, 18, 20 or 22 no branch matches and
							// the previous frame set is kept. carWheelFront holds five frames, so
							// introFrameSet stays 0 to 4.
							if (this.introPhase < 5)
								this.introFrameSet = 0;
							else if ((this.introPhase > 5)
									&& (this.introPhase < 10))
								this.introFrameSet = 1;
							else if ((this.introPhase > 10)
									&& (this.introPhase < 15))
								this.introFrameSet = 2;
							else if ((this.introPhase > 15)
									&& (this.introPhase < 18))
								this.introFrameSet = 3;
							else if ((this.introPhase > 18)
									&& (this.introPhase < 20))
								this.introFrameSet = 4;
							else if ((this.introPhase > 20)
									&& (this.introPhase < 22))
								this.introFrameSet = 3;
							else if (this.introPhase > 22) {
								this.introFrameSet = 4;
							}
							drawSprite(p, carWheelFront, screenWidth / 2 - 30,
									screenHeight / 2,
									carWheelFront.getWidth() / 5,
									carWheelFront.getHeight(),
									this.introFrameSet, false);
						}
						// Returns until every entry of introAnimation has been shown. distance2
						// reaching the length ends the intro and resets it to 0, which keeps the
						// index read above in range.
						if (this.distance2 < introAnimation.length) {
							return;
						}

						this.elapsed = 0;
						this.distance2 = 0;
						this.finished = false;
						// Each intro ends by restoring levelTimer to 60 and lives2 to 5.
						levelTimer = 60;
						lives2 = 5;
						this.introPhase = 0;
						this.introFrameSet = 0;
						// Only the mode 2 intro adds this. Gameplay frames clamp currentTime to
						// screenWidth + 1100, e.g. 1276 on a 176 pixel wide screen.
						currentTime += 5000;
						GameCanvas.paused = false;

					} else {
						// elapsed alternates 0 and 1, the two frames of playerImage (width / 2).
						this.elapsed += 1;
						if (this.elapsed > 1) {
							this.elapsed = 0;
						}
						if (currentTime >= screenWidth) {
							return;
						}
						currentTime += 8;
					}
				} else if (gameMode == 4) {

					this.introTicks += 1;
					drawSprite(p, playerImage, currentTime, baseSpeed - 6,
							playerImage.getWidth() / 2, playerImage.getHeight(),
							elapsed, false);

					if (this.introTicks >= screenWidth - 50) {

						drawSprite(p, bikeImage, cameraX, laneY - 15,
								gaugeSegmentWidth, gaugeHeight,
								introAnimation[distance2], false);
						// introSpriteX, heightTable and introSpriteIndex are indexed with the same
						// distance2, so each must be at least as long as introAnimation.
						drawSprite(p, buttonK, introSpriteX[distance2],
								heightTable[distance2], buttonK.getWidth() / 6,
								buttonK.getHeight(),
								introSpriteIndex[distance2], false);

						this.distance2 += 1;
						if ((cameraX < (screenWidth / 4 - 10))
								&& (this.distance2 < introAnimation.length - 18)) {
							cameraX += 2;
						}

						if (this.distance2 > introAnimation.length - 38) {
							this.introPhase += 1;
							// Same frame mapping as the mode 2 branch.
							if (this.introPhase < 5)
								this.introFrameSet = 0;
							else if ((this.introPhase > 5)
									&& (this.introPhase < 10))
								this.introFrameSet = 1;
							else if ((this.introPhase > 10)
									&& (this.introPhase < 15))
								this.introFrameSet = 2;
							else if ((this.introPhase > 15)
									&& (this.introPhase < 18))
								this.introFrameSet = 3;
							else if ((this.introPhase > 18)
									&& (this.introPhase < 20))
								this.introFrameSet = 4;
							else if ((this.introPhase > 20)
									&& (this.introPhase < 22))
								this.introFrameSet = 3;
							else if (this.introPhase > 22) {
								this.introFrameSet = 4;
							}
							drawSprite(p, carWheelFront, screenWidth / 2 - 30,
									screenHeight / 2,
									carWheelFront.getWidth() / 5,
									carWheelFront.getHeight(),
									this.introFrameSet, false);
						}
						if (this.distance2 < introAnimation.length) {
							return;
						}

						this.elapsed = 0;
						this.distance2 = 0;
						this.finished = false;
						levelTimer = 60;
						lives2 = 5;
						this.introPhase = 0;
						this.introFrameSet = 0;
						GameCanvas.paused = false;

					} else {
						this.elapsed += 1;
						if (this.elapsed > 1) {
							this.elapsed = 0;
						}
						if (currentTime >= screenWidth + 10) {
							return;
						}
						currentTime += 8;
					}
				} else {
					this.introTicks += 1;

					drawSprite(p, bikeImage, cameraX, laneY - 15,
							gaugeSegmentWidth, gaugeHeight,
							introAnimation[distance2], false);

					this.distance2 += 1;
					if ((cameraX < (screenWidth / 4 - 40))
							&& (this.distance2 < introAnimation.length - 18 - 30)) {
						cameraX += 2;
					}

					if (this.distance2 > introAnimation.length - 38) {
						this.introPhase += 1;
						// Same frame mapping as the mode 2 branch.
						if (this.introPhase < 5)
							this.introFrameSet = 0;
						else if ((this.introPhase > 5)
								&& (this.introPhase < 10))
							this.introFrameSet = 1;
						else if ((this.introPhase > 10)
								&& (this.introPhase < 15))
							this.introFrameSet = 2;
						else if ((this.introPhase > 15)
								&& (this.introPhase < 18))
							this.introFrameSet = 3;
						else if ((this.introPhase > 18)
								&& (this.introPhase < 20))
							this.introFrameSet = 4;
						else if ((this.introPhase > 20)
								&& (this.introPhase < 22))
							this.introFrameSet = 3;
						else if (this.introPhase > 22) {
							this.introFrameSet = 4;
						}
						drawSprite(p, carWheelFront, screenWidth / 2 - 30,
								screenHeight / 2, carWheelFront.getWidth() / 5,
								carWheelFront.getHeight(), this.introFrameSet,
								false);
					}
					if (this.distance2 < introAnimation.length)
						return;

					this.elapsed = 0;
					this.distance2 = 0;
					this.finished = false;
					levelTimer = 60;
					lives2 = 5;
					this.introPhase = 0;
					this.introFrameSet = 0;

					GameCanvas.paused = false;
				}
			} else {
				drawBackground(p);

				this.globalTick += 1;

				// globalTick runs 0 to 333 and wraps; the cooldown clears whenever it is a
				// multiple of 30, including right after the wrap.
				if (this.globalTick > 333) {
					this.globalTick = 0;
				}

				if (this.globalTick % 30 == 0) {
					this.collisionCooldown = false;
				}

				// Moving the flag from 1 to 2 means one collision report plays the sound at most
				// once.
				if (this.collisionFlag == 1) {
					this.collisionFlag = 2;
					System.out.println(" inside iscollided ");
					if ((!this.collisionCooldown) && (!gameOver)
							&& (this.soundEnabled == 1)) {
						playSound(1);
					}

				}

				// Lane requests are one-shot flags cleared here. Only one is handled per frame,
				// aboutShown first, and laneIndex2 stays within 0 to 2, the indexes of
				// lanePositions.
				if (aboutShown) {
					laneIndex2 += 1;
					if (laneIndex2 >= 2) {
						laneIndex2 = 2;
					}
					aboutShown = false;
					if ((laneY == lanePositions[1]) && (collided == true)) {
						animState = 9;
					}
					if ((laneY == lanePositions[0]) && (collided == true)) {
						animState = 9;
					}

				} else if (helpShown) {
					laneIndex2 -= 1;
					if (laneIndex2 <= 0) {
						laneIndex2 = 0;
					}
					helpShown = false;
					if ((laneY == lanePositions[1]) && (collided == true)) {
						animState = 8;
					} else if ((laneY == lanePositions[2]) && (collided == true)) {
						animState = 8;
					}

				} else {
					// Without a lane request animState settles into 6 and 7; 8 and 9 are set only
					// by a lane change while collided.
					animState += 1;
					if (animState > 7) {
						animState = 6;
					}
				}

				if (collided == true) {
					boostActive = true;
				}
				// blinkOn is cleared and the counter restarts each time blinkTimer passes 15, i.e.
				// every 16th frame.
				if (blinkTimer > 15) {
					blinkOn = true;
					blinkTimer = 0;
				}

				blinkTimer += 1;

				if (blinkTimer > 15) {
					blinkOn = false;
					blinkTimer = 0;
				}

				// boost is 30 while boostActive and falls back to 1 after 26 frames. A standing
				// collision sets boostActive again on the next frame, so the window restarts for
				// as long as collided stays true.
				if (boostActive) {
					boostTimer += 1;
					boost = 30;
				}

				if (boostTimer > 25) {
					boost = 1;
					boostActive = false;
					boostTimer = 0;
				}

				if (!gameOver) {
					if (!collided) {
						if (blinkOn) {
							this.flashing = true;
							if (distance3 < 2900) {
								distance3 += 1;
							}
							scrollSpeed += 1;
							if (cameraX < 25) {
								cameraX += 1;
							}
						} else {
							// At the cap of 22 the rider gains no boost, and further below it
							// loses 3 pixels per frame.
							if (scrollSpeed != 22) {
								currentTime += boost;
							}
						}

					} else {
						if (scrollSpeed != 22) {
							currentTime += boost;
						}
						scrollSpeed = 2;
					}

					// Below 20 distance the rider gets an extra 20 pixels per frame.
					if (distance3 < 20) {
						currentTime += 20;
					}

					// On overlap the rider (currentTime, baseSpeed) is pushed 1 pixel. Only when
					// the rider shares the player's lane does it swap between lanes 0 and 1; a
					// rider in lane 2 keeps its lane.
					bikeOverlap: if (overlapsX(cameraX, gaugeSegmentWidth,
							currentTime, heroSpriteY)) {
						currentTime += 1;
						if (baseSpeed != laneY) {
							break bikeOverlap;
						}

						if (baseSpeed == lanePositions[0])
							baseSpeed = lanePositions[1];
						else if (baseSpeed == lanePositions[1])
							baseSpeed = lanePositions[0];
					}
				}
				// The run ends once the player is more than 35 pixels ahead of the rider;
				// debugDraw then leads to state 23 rather than 38.
				if (cameraX - currentTime > 35) {
					gameOver = true;
					debugDraw = true;
				}
				// laneY follows laneIndex2 only from here on. The collided lane checks and the
				// overlap test above still used the previous lane; the lane passes below use the
				// new one.
				laneY = lanePositions[laneIndex2];
				if (!gameOver) {
					if (scrollSpeed > 22) {
						scrollSpeed = 22;
					}

					// A negative speed restarts at 2, not 0.
					if (scrollSpeed < 0) {
						scrollSpeed = 2;
					}

					// Keeps currentTime within plus or minus (screenWidth + 1100), e.g. 1276 for a
					// width of 176.
					if (currentTime > screenWidth + 1100) {
						currentTime = screenWidth + 1100;
					}

					if (currentTime < -(screenWidth + 1100)) {
						currentTime = -(screenWidth + 1100);
					}

				}

				// Seconds within the current minute, 0 to 59; taking % 3600 first does not change
				// the result. The sign flip matters only for a clock set before the epoch.
				if ((clockSeconds = (int) ((System.currentTimeMillis() / 1000L) % 3600L % 60L)) < 0) {
					clockSeconds = -clockSeconds;
				}
				hudAlpha = clockSeconds;
				if (scrollSpeed >= 8) {
					distance3 += 1;
				}

				// levelTimer drops by 1 every 6th frame while the run lasts.
				this.cameraY += 1;
				if ((this.cameraY > 5) && (!gameOver)) {
					levelTimer -= 1;
					this.cameraY = 0;
				}

				// demoMode is a one-shot penalty of one timer tick and 20 distance, then it
				// clears.
				if ((demoMode) && (!gameOver)) {
					demoMode = false;
					levelTimer -= 1;
					distance3 -= 20;
				}

				if (scrollSpeed == 22) {
					currentTime -= 3;
				}

				// Mode 5 pins the rider at 1000, after all the adjustments above.
				if (gameMode == 5) {
					currentTime = 1000;
				}
				// State 37 only when lives2 and levelTimer are both used up.
				if ((lives2 <= 0) && (levelTimer <= 0)) {
					changeState(37);
				}
				// Past 2000 distance the run ends; the 2900 cap above limits only the blink path's
				// increment.
				if (distance3 > 2000) {
					gameOver = true;
				}
				// bestScore2 is overwritten with marker values as the loops advance; the catch
				// below prints it, so the last marker shows which step threw.
				try {
					this.bestScore2 = 0;

					if (!gameOver) {

						// Three passes, one per lane, in index order 0, 1, 2, so items in a higher
						// lane are painted over lower ones. In each pass the obstacles come first,
						// then the rider and the player, which puts both on top of their own
						// lane's obstacles. Every obstacle array must hold at least 35 entries.
						for (int i = 0; i < 35; i++) {
							this.bestScore2 = 1;

							if ((hazardState[i] < 3)
									&& (bicycleHits[i] == 0)
									&& (bicycleX[i] < screenWidth)
									&& (bicycleX[i] > -screenWidth)) {

								if ((checkHit(cameraX, laneY, gaugeSegmentWidth,
										bicycleX[i], bicycleLane[i],
										bicycleFrameWidth))) {

									drawCollisionAnimation(p, bicycleImage,
											bicycleX[i], bicycleLane[i],
											bicycleFrameWidth,
											bicycleFrameHeight, i, 7);
								} else {

									if (bicycleHits[i] == 0) {
										drawSprite(p, bicycleImage,
												bicycleX[i], bicycleLane[i],
												bicycleFrameWidth,
												bicycleFrameHeight,
												bicycleHits[i], false);
									}
								}

								if (baseSpeed == lanePositions[0]) {

									checkRivalObstacle(currentTime, baseSpeed,
											heroSpriteY, bicycleX[i],
											bicycleFrameWidth);

								}

							}

							this.bestScore2 = 10;

							if ((coinY[i] == lanePositions[0])
									&& (coinActive[i] == 0)
									&& (coinX[i] < screenWidth)
									&& (coinX[i] > -screenWidth)) {

								if ((checkHit(cameraX, laneY, gaugeSegmentWidth,
										coinX[i], coinY[i], coinSize))) {
									drawAnimFrame(p, barrierImage, coinX[i],
											coinY[i], i, 1);
								} else {
									if (barrierImage != null) {
										p.drawImage(barrierImage, coinX[i],
												coinY[i],
												Graphics.TOP | Graphics.LEFT);
									}
								}

								if (baseSpeed == lanePositions[0]) {

									checkRivalObstacle(currentTime, baseSpeed,
											heroSpriteY, coinX[i], coinSize);

								}

							}

							this.bestScore2 = 20;

							if ((laneB[i] == lanePositions[0])
									&& (barrierHeights[i] == 0)
									&& (accelRates[i] < screenWidth)
									&& (accelRates[i] > -screenWidth)) {
								if (checkHit(cameraX, laneY, gaugeSegmentWidth,
										accelRates[i], laneB[i], midItemSize)) {
									drawAnimFrame(p, autoRickshawImage,
											accelRates[i], laneB[i], i, 2);
								} else {

									if (autoRickshawImage != null) {
										p.drawImage(autoRickshawImage,
												accelRates[i], laneB[i],
												Graphics.TOP | Graphics.LEFT);
									}

								}

								if (baseSpeed == lanePositions[0]) {

									checkRivalObstacle(currentTime, baseSpeed,
											heroSpriteY, accelRates[i],
											midItemSize);

								}

							}

							this.bestScore2 = 30;

							if ((birdY[i] == lanePositions[0])
									&& (bicycleFlag[i] == 0)
									&& (birdX[i] < screenWidth)
									&& (birdX[i] > -screenWidth)) {
								if (checkHit(cameraX, laneY, gaugeSegmentWidth,
										birdX[i], birdY[i], birdSize)) {
									drawAnimFrame(p, birdImage, birdX[i],
											birdY[i], i, 3);
								} else {

									if (birdImage != null) {
										p.drawImage(birdImage, birdX[i],
												birdY[i],
												Graphics.TOP | Graphics.LEFT);
									}

								}

								if (baseSpeed == lanePositions[0]) {

									checkRivalObstacle(currentTime, baseSpeed,
											heroSpriteY, birdX[i], birdSize);

								}

							}

							this.bestScore2 = 40;

							if ((dragCoeffs[i] == lanePositions[0])
									&& (flyActive[i] == 0)
									&& (flyX[i] < screenWidth)
									&& (flyX[i] > -screenWidth)) {
								if (checkHit(cameraX, laneY, gaugeSegmentWidth,
										flyX[i], dragCoeffs[i], fadeLevel2)) {
									drawAnimFrame(p, busImage, flyX[i],
											dragCoeffs[i], i, 4);
								} else {
									if (busImage != null) {
										// MIDP treats an anchor of 0 as TOP | LEFT, the same as
										// the other draws; the bus is drawn 10 pixels above its
										// lane Y.
										p.drawImage(busImage, flyX[i],
												dragCoeffs[i] - 10, 0);
									}

								}

								if (baseSpeed == lanePositions[0]) {
									checkRivalObstacle(currentTime, baseSpeed,
											heroSpriteY, flyX[i], fadeLevel2);

								}

							}

							this.bestScore2 = 50124;
							if ((bombY[i] == lanePositions[0])
									&& (bombHits[i] < 5)) {
								this.bestScore2 = 501241;
								if ((bombX[i] < screenWidth)
										&& (bombX[i] > -screenWidth)) {
									this.bestScore2 = 501242;
									if (checkHit(cameraX, laneY,
											gaugeSegmentWidth, bombX[i],
											bombY[i], bombSize)) {
										drawCollisionAnimation(p, coneImage,
												bombX[i], bombY[i], bombSize,
												bombHeight, i, 5);
										this.bestScore2 = 501243;
									} else {
										this.bestScore2 = 501244;
										if (bombHits[i] == 0) {
											this.bestScore2 = 501245;
											drawSprite(p, coneImage,
													bombX[i], bombY[i],
													bombSize, bombHeight,
													bombHits[i], false);

											this.bestScore2 = 501246;
										}
									}

									if (baseSpeed == lanePositions[0]) {

										checkRivalObstacle(currentTime, baseSpeed,
												heroSpriteY, bombX[i], bombSize);

									}

								}

							}

							this.bestScore2 = 5000;

							if ((hazardY[i] == lanePositions[0])
									&& (hazardState[i] < 3)) {
								this.bestScore2 = 501;
								if ((dampingRates[i] < screenWidth)
										&& (dampingRates[i] > -screenWidth)) {
									this.bestScore2 = 502;
									if (checkHit(cameraX, laneY,
											gaugeSegmentWidth, dampingRates[i],
											hazardY[i], bikeWidth)) {
										this.bestScore2 = 51;
										drawCollisionAnimation(p, smashImage,
												dampingRates[i], hazardY[i],
												bikeWidth, bikeHeight, i, 6);
										this.bestScore2 = 52;
									} else {

										if (hazardState[i] == 0) {
											this.bestScore2 = 53;
											drawSprite(p, smashImage,
													dampingRates[i],
													hazardY[i], bikeWidth,
													bikeHeight, hazardState[i],
													false);

											this.bestScore2 = 54;
										}
									}

									if (baseSpeed == lanePositions[0]) {
										this.bestScore2 = 55;
									}
									// runs for every lane of the rival, unlike the other obstacles
									checkRivalObstacle(currentTime, baseSpeed,
											heroSpriteY, dampingRates[i],
											bikeWidth);
									this.bestScore2 = 56;

								}

							}
							this.bestScore2 = 57;

							// hudDrawn limits drawRider to one call per frame although this sits
							// inside the 35-slot loop; it is cleared after the loops.
							if ((baseSpeed == lanePositions[0])
									&& (this.hudDrawn == false)) {
								drawRider(p);
								this.hudDrawn = true;
							}
							if (laneY == lanePositions[0]) {

								this.bestScore2 = 58;
								drawPlayer(p);

								this.bestScore2 = 59;
							}

							this.bestScore2 = 60;

						}
						for (int i = 0; i < 35; i++) {
							if ((coinY[i] == lanePositions[1])
									&& (coinActive[i] == 0)
									&& (coinX[i] < screenWidth)
									&& (coinX[i] > -screenWidth)) {
								if ((checkHit(cameraX, laneY, gaugeSegmentWidth,
										coinX[i], coinY[i], coinSize))) {

									// Lanes 1 and 2 draw several obstacle kinds a few pixels below
									// their lane Y; hit tests still use the unshifted Y.
									drawAnimFrame(p, barrierImage, coinX[i],
											coinY[i] + 6, i, 1);
								} else {
									p.drawImage(barrierImage, coinX[i],
											coinY[i] + 6, Graphics.TOP
													| Graphics.LEFT);

								}

								if (baseSpeed == lanePositions[1]) {

									checkRivalObstacle(currentTime, baseSpeed,
											heroSpriteY, coinX[i], coinSize);

								}

							}
							bestScore2 = 70;
							if ((laneB[i] == lanePositions[1])
									&& (barrierHeights[i] == 0)
									&& (accelRates[i] < screenWidth)
									&& (accelRates[i] > -screenWidth)) {

								if ((checkHit(cameraX, laneY, gaugeSegmentWidth,
										accelRates[i], laneB[i], midItemSize))) {

									drawAnimFrame(p, autoRickshawImage,
											accelRates[i], laneB[i], i, 2);
								} else {
									p.drawImage(autoRickshawImage,
											accelRates[i], laneB[i], Graphics.TOP
													| Graphics.LEFT);

								}

								if (baseSpeed == lanePositions[1]) {

									checkRivalObstacle(currentTime, baseSpeed,
											heroSpriteY, accelRates[i],
											midItemSize);

								}

							}
							bestScore2 = 80;
							if ((birdY[i] == lanePositions[1])
									&& (bicycleFlag[i] == 0)
									&& (birdX[i] < screenWidth)
									&& (birdX[i] > -screenWidth)) {

								if ((checkHit(cameraX, laneY, gaugeSegmentWidth,
										birdX[i], birdY[i], birdSize))) {

									drawAnimFrame(p, birdImage, birdX[i],
											birdY[i] + 6, i, 3);
								} else {
									p.drawImage(birdImage, birdX[i], birdY[i] + 6,
											Graphics.TOP | Graphics.LEFT);

								}

								if (baseSpeed == lanePositions[1]) {

									checkRivalObstacle(currentTime, baseSpeed,
											heroSpriteY, birdX[i], birdSize);

								}

							}
							bestScore2 = 90;
							if ((dragCoeffs[i] == lanePositions[1])
									&& (flyActive[i] == 0)
									&& (flyX[i] < screenWidth)
									&& (flyX[i] > -screenWidth)) {

								if ((checkHit(cameraX, laneY, gaugeSegmentWidth,
										flyX[i], dragCoeffs[i], fadeLevel2))) {

									drawAnimFrame(p, busImage, flyX[i],
											dragCoeffs[i], i, 4);
								} else {
									p.drawImage(busImage, flyX[i],
											dragCoeffs[i] - 10,
											Graphics.TOP | Graphics.LEFT);

								}

								if (baseSpeed == lanePositions[1]) {

									checkRivalObstacle(currentTime, baseSpeed,
											heroSpriteY, flyX[i], fadeLevel2);

								}

							}
							bestScore2 = 100;
							if ((bombY[i] == lanePositions[1])
									&& (bombHits[i] < 5)
									&& (bombX[i] < screenWidth)
									&& (bombX[i] > -screenWidth)) {

								if ((checkHit(cameraX, laneY, gaugeSegmentWidth,
										bombX[i], bombY[i], bombSize))) {

									drawCollisionAnimation(p, coneImage,
											bombX[i], bombY[i] + 8, bombSize,
											bombHeight, i, 5);

								} else {

									if (bombHits[i] == 0) {
										drawSprite(p, coneImage, bombX[i],
												bombY[i] + 8, bombSize,
												bombHeight, bombHits[i], false);

									}

								}

								if (baseSpeed == lanePositions[1]) {

									checkRivalObstacle(currentTime, baseSpeed,
											heroSpriteY, bombX[i], bombSize);

								}

							}
							bestScore2 = 110;
							if ((hazardY[i] == lanePositions[1])
									&& (hazardState[i] < 3)
									&& (dampingRates[i] < screenWidth)
									&& (dampingRates[i] > -screenWidth)) {

								if ((checkHit(cameraX, laneY, gaugeSegmentWidth,
										dampingRates[i], hazardY[i],
										bikeWidth))) {

									drawCollisionAnimation(p, smashImage,
											dampingRates[i], hazardY[i],
											bikeWidth, bikeHeight, i, 6);
								} else {

									if (hazardState[i] == 0) {
										drawSprite(p, smashImage,
												dampingRates[i], hazardY[i],
												bikeWidth, bikeHeight,
												hazardState[i], false);

									}

								}

								if (baseSpeed == lanePositions[1]) {

									checkRivalObstacle(currentTime, baseSpeed,
											heroSpriteY, dampingRates[i],
											bikeWidth);

								}

							}
							if ((baseSpeed == lanePositions[1])
									&& (this.hudDrawn == false)) {
								drawRider(p);
								this.hudDrawn = true;
							}
							if (laneY == lanePositions[1]) {
								drawPlayer(p);
							}
							this.bestScore2 = 120;
						}
						for (int i = 0; i < 35; i++) {
							if ((coinY[i] == lanePositions[2])
									&& (coinActive[i] == 0)
									&& (coinX[i] < screenWidth)
									&& (coinX[i] > -screenWidth)) {

								if ((checkHit(cameraX, laneY, gaugeSegmentWidth,
										coinX[i], coinY[i], coinSize))) {

									drawAnimFrame(p, barrierImage, coinX[i],
											coinY[i], i, 1);
								} else {
									p.drawImage(barrierImage, coinX[i],
											coinY[i] + 8, Graphics.TOP
													| Graphics.LEFT);

								}

								if (baseSpeed == lanePositions[2]) {

									checkRivalObstacle(currentTime, baseSpeed,
											heroSpriteY, coinX[i], coinSize);

								}

							}
							bestScore2 = 130;
							if ((laneB[i] == lanePositions[2])
									&& (barrierHeights[i] == 0)
									&& (accelRates[i] < screenWidth)
									&& (accelRates[i] > -screenWidth)) {

								if ((checkHit(cameraX, laneY, gaugeSegmentWidth,
										accelRates[i], laneB[i], midItemSize))) {

									drawAnimFrame(p, autoRickshawImage,
											accelRates[i], laneB[i], i, 2);
								} else {
									p.drawImage(autoRickshawImage,
											accelRates[i], laneB[i] + 8,
											Graphics.TOP | Graphics.LEFT);

								}

								if (baseSpeed == lanePositions[2]) {

									checkRivalObstacle(currentTime, baseSpeed,
											heroSpriteY, accelRates[i],
											midItemSize);

								}

							}
							bestScore2 = 140;
							if ((birdY[i] == lanePositions[2])
									&& (bicycleFlag[i] == 0)
									&& (birdX[i] < screenWidth)
									&& (birdX[i] > -screenWidth)) {

								if ((checkHit(cameraX, laneY, gaugeSegmentWidth,
										birdX[i], birdY[i], birdSize))) {

									drawAnimFrame(p, birdImage, birdX[i],
											birdY[i], i, 3);
								} else {
									p.drawImage(birdImage, birdX[i], birdY[i]
											+ 8, Graphics.TOP
											| Graphics.LEFT);

								}

								if (baseSpeed == lanePositions[2]) {

									checkRivalObstacle(currentTime, baseSpeed,
											heroSpriteY, birdX[i], birdSize);

								}

							}
							bestScore2 = 150;
							if ((dragCoeffs[i] == lanePositions[2])
									&& (flyActive[i] == 0)
									&& (flyX[i] < screenWidth)
									&& (flyX[i] > -screenWidth)) {

								if ((checkHit(cameraX, laneY, gaugeSegmentWidth,
										flyX[i], dragCoeffs[i], fadeLevel2))) {

									drawAnimFrame(p, busImage, flyX[i],
											dragCoeffs[i], i, 4);
								} else {
									p.drawImage(busImage, flyX[i],
											dragCoeffs[i] - 10, 0);

								}

								if (baseSpeed == lanePositions[2]) {

									checkRivalObstacle(currentTime, baseSpeed,
											heroSpriteY, flyX[i], fadeLevel2);

								}

							}
							bestScore2 = 160;
							if ((bombY[i] == lanePositions[2])
									&& (bombHits[i] < 5)
									&& (bombX[i] < screenWidth)
									&& (bombX[i] > -screenWidth)) {

								if ((checkHit(cameraX, laneY, gaugeSegmentWidth,
										bombX[i], bombY[i], bombSize))) {

									drawCollisionAnimation(p, coneImage,
											bombX[i], bombY[i] + 15, bombSize,
											bombHeight, i, 5);
								} else {

									if (bombHits[i] == 0) {
										drawSprite(p, coneImage, bombX[i],
												bombY[i] + 15, bombSize,
												bombHeight, bombHits[i], false);

									}

								}

								if (baseSpeed == lanePositions[2]) {

									checkRivalObstacle(currentTime, baseSpeed,
											heroSpriteY, bombX[i], bombSize);

								}

							}
							bestScore2 = 170;
							if ((hazardY[i] == lanePositions[2])
									&& (hazardState[i] < 3)
									&& (dampingRates[i] < screenWidth)
									&& (dampingRates[i] > -screenWidth)) {

								if ((checkHit(cameraX, laneY, gaugeSegmentWidth,
										dampingRates[i], hazardY[i],
										bikeWidth))) {

									drawCollisionAnimation(p, smashImage,
											dampingRates[i], hazardY[i],
											bikeWidth, bikeHeight, i, 6);
								} else {

									if (hazardState[i] == 0) {
										drawSprite(p, smashImage,
												dampingRates[i],
												hazardY[i] + 8, bikeWidth,
												bikeHeight, hazardState[i],
												false);

									}

								}

								if (baseSpeed == lanePositions[2]) {

									checkRivalObstacle(currentTime, baseSpeed,
											heroSpriteY, dampingRates[i],
											bikeWidth);

								}

							}
							bestScore2 = 180;
							if ((baseSpeed == lanePositions[2])
									&& (this.hudDrawn == false)) {
								drawRider(p);
								this.hudDrawn = true;
							}
							if (laneY == lanePositions[2]) {
								drawPlayer(p);
							}
							bestScore2 = 181;
							// Obstacles move only here, after all three lanes were drawn and
							// hit-tested, so this frame's checks used the positions from before
							// the move. The step is scrollSpeed - scrollSpeed / 2, which rounds
							// the half up: 22 gives 11, 5 gives 3, 1 gives 1.
							bicycleX[i] -= scrollSpeed - scrollSpeed / 2;
							bestScore2 = 182;
							coinX[i] -= scrollSpeed - scrollSpeed / 2;
							bestScore2 = 183;
							accelRates[i] -= scrollSpeed - scrollSpeed / 2;
							bestScore2 = 184;
							birdX[i] -= scrollSpeed - scrollSpeed / 2;
							bestScore2 = 185;
							flyX[i] -= scrollSpeed - scrollSpeed / 2;
							bestScore2 = 186;
							bombX[i] -= scrollSpeed - scrollSpeed / 2;
							bestScore2 = 187;
							dampingRates[i] -= scrollSpeed - scrollSpeed / 2;
							bestScore2 = 14526;
						}
						bestScore2 = 222;
					} else {
						// After the run ends no obstacles are drawn, only the player and rider, or
						// drawRiderIntro when debugDraw is set.
						if (debugDraw) {
							drawRiderIntro(p);
						} else {
							drawPlayer(p);
							drawRider(p);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					System.out.println(" Exception in  lineDebug"
							+ this.bestScore2 + "  " + ex);
				}

				// Cleared after the loops so drawRider can run once again next frame.
				this.hudDrawn = false;
				// End-of-run countdown kept in cameraX2. With debugDraw the switch to state 23
				// comes once it passes 50; otherwise state 38, or 31 in mode 5, once it passes
				// 100. cameraX2 is cleared on the switch.
				if (gameMode != 5) {
					if (debugDraw) {
						scrollSpeed = 0;
						if (this.cameraX2 > 50) {
							changeState(23);
							this.cameraX2 = 0;

						} else {
							this.cameraX2 += 1;
						}
					} else if (gameOver) {
						// While the countdown runs, scrolling stops and player and rider creep
						// right 1 pixel per frame; paused stays true until the switch.
						GameCanvas.paused = true;
						scrollSpeed = 0;
						cameraX += 1;
						currentTime += 1;
						laneY = lanePositions[laneIndex2];
						if (this.cameraX2 > 100) {
							GameCanvas.paused = false;
							changeState(38);
							this.cameraX2 = 0;

						} else {
							this.cameraX2 += 1;
						}

					}

				} else if (gameOver) {
					GameCanvas.paused = true;
					scrollSpeed = 0;
					cameraX += 1;

					laneY = lanePositions[laneIndex2];
					if (this.cameraX2 > 100) {
						GameCanvas.paused = false;
						changeState(31);
						this.cameraX2 = 0;

					} else {
						this.cameraX2 += 1;
					}

				}
			}
		} catch (Exception e) {
			// a failing frame is skipped
		}
	}

}
