/*
 * MenuButton draws a framed, colored menu button from AndEngine sprites and works out whether a
 * touch falls inside it. The constructor first calls setButtonParameters, which maps the integer
 * type code to a border color, size, text colors, font size, alignment and label. It then builds
 * the frame, the center sprite, the main label and, for some types, an icon or a second text, all
 * placed at 0,0. setX and setY (or setPosition) lay out every piece from the top-left corner and
 * store posX/posY, which isClicked reads, so they should run before hit tests. attachToScene and
 * detachFromScene add and remove the pieces on the scene given to the constructor, and makeBright
 * and makeDark recolor only the center sprite.
 */
package puzzle.magic.pushthebox.screenobjects;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

import puzzle.magic.pushthebox.CommonResources;
import puzzle.magic.pushthebox.Strings;

public class MenuButton {
	
	/**
	 * Type codes are grouped by tens: gameplay 0-5, main menu 10-14, difficulty 20-31, puzzle
	 * selection 40-42, pack selection 50-52 and settings 60-63; the switches below mostly treat
	 * each group together.
	 */
	public static final int TYPE_NEXT_PUZZLE = 0;
	public static final int TYPE_PREVIOUS_PUZZLE = 1;
	public static final int TYPE_UNDO_MOVE = 2;
	public static final int TYPE_RESTART_PUZZLE = 3;
	public static final int TYPE_GAMEPLAY_OPTIONS = 4;
	public static final int TYPE_SOLVED_OK = 5;
	
	public static final int TYPE_CHALLENGE = 10;
	public static final int TYPE_RELAX = 11;
	public static final int TYPE_MAINMENU_OPTIONS = 12;
	public static final int TYPE_HELP = 13;
	public static final int TYPE_CREDITS = 14;
	
	public static final int TYPE_DIFF_PRACTICE = 20;
	public static final int TYPE_DIFF_BEGINNER = 21;
	public static final int TYPE_DIFF_AMATEUR = 22;
	public static final int TYPE_DIFF_AVERAGE = 23;
	public static final int TYPE_DIFF_EXPERIENCED = 24;
	public static final int TYPE_DIFF_SKILLED = 25;
	public static final int TYPE_DIFF_PROFESSIONAL = 26;
	public static final int TYPE_DIFF_EXPERT = 27;
	public static final int TYPE_DIFF_GENIUS = 28;
	public static final int TYPE_DIFF_EXTREME = 29;
	public static final int TYPE_DIFF_ULTIMATE = 30;
	public static final int TYPE_DIFF_IMPOSSIBLE = 31;

	public static final int TYPE_PUZZLE_SELECTION_DIFF_PACK_1 = 40;
	public static final int TYPE_PUZZLE_SELECTION_DIFF_PACK_2 = 41;
	public static final int TYPE_PUZZLE_SELECTION_DIFF_PACK_3 = 42;
	public static final int TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_1 = 50;
	public static final int TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_2 = 51;
	public static final int TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_3 = 52;
	
	public static final int TYPE_SETTINGS_SOUND = 60;
	public static final int TYPE_SETTINGS_VIBRATION = 61;
	public static final int TYPE_SETTINGS_ANIMATION = 62;
	public static final int TYPE_SETTINGS_RESET_STATISTICS = 63;
	
	
	/**
	 * Top-left corner of the whole button, including the frame; written by setX/setY and read only
	 * by isClicked.
	 */
	private float posX, posY;
	private int mType;
	/**
	 * Width is counted in blocks of 114 px, as setX and isClicked multiply it by 114; height is in
	 * plain pixels.
	 */
	private int mButtonWidthBlocks;
	private int mButtonHeightPixels;
	private Color mBorderColor;
	private Color mTextColor;
	/**
	 * mDarkColor is the resting fill of the center sprite, applied by makeDark.
	 */
	private Color mDarkColor;
	private Color mBrightColor;
	
	private String mPrimaryText;
	private int mPrimaryTextSize;
	private int mPrimaryTextAlignment;

	
	private CommonResources mCommonResources;
	private Scene mScene;
	
	private Sprite mBorderCornerLeftTop, mBorderCornerRightTop, mBorderCornerRightBottom, mBorderCornerLeftBottom;
	private Sprite mBorderLeft, mBorderRight, mBorderUp, mBorderDown;
	private Sprite mButtonCenter;
	/**
	 * mText is created for every type; mIcon only for the five gameplay types with icons, and
	 * mText2 only for the sound, vibration and animation settings, so both may stay null.
	 */
	private ShadowText mText;
	private ShadowSprite mIcon;
	private ShadowText mText2; //for settings options
	
	/**
	 * Runs five separate switches over the same type (border color, size, text colors, font,
	 * label) and only fills fields; the constructor reads them afterwards to build the sprites.
	 */
	private void setButtonParameters(int type, int option)
	{
		//set border color
		switch(type)
		{
		case TYPE_NEXT_PUZZLE:
		case TYPE_PREVIOUS_PUZZLE:
		case TYPE_UNDO_MOVE:
		case TYPE_RESTART_PUZZLE:
		case TYPE_GAMEPLAY_OPTIONS:
		case TYPE_SOLVED_OK:
			mBorderColor = new Color(0.3f, 0.3f, 0.5f, 1f);
			break;
		case TYPE_CHALLENGE :
		case TYPE_RELAX :
		case TYPE_MAINMENU_OPTIONS :
		case TYPE_HELP :
		case TYPE_CREDITS :
			mBorderColor = new Color(1.0f, 0f, 0f, 1f);
			break;
			
		// Each difficulty tier shares its border color with one pack: practice to average with
		// pack 1, experienced to expert with pack 2, genius to impossible with pack 3.
		case TYPE_DIFF_PRACTICE :
		case TYPE_DIFF_BEGINNER :
		case TYPE_DIFF_AMATEUR :
		case TYPE_DIFF_AVERAGE :
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_1 :
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_1 :
			mBorderColor = new Color(0.6f, 0.6f, 0.2f, 1f);
			break;
			
		case TYPE_DIFF_EXPERIENCED :
		case TYPE_DIFF_SKILLED :
		case TYPE_DIFF_PROFESSIONAL :
		case TYPE_DIFF_EXPERT :
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_2 :
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_2 :
			mBorderColor = new Color(0.4f, 0.4f, 0.8f, 1f);
			break;
			
		case TYPE_DIFF_GENIUS:
		case TYPE_DIFF_EXTREME:
		case TYPE_DIFF_ULTIMATE:
		case TYPE_DIFF_IMPOSSIBLE:
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_3 :
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_3 :
			mBorderColor = new Color(0.4f, 0.3f, 0.3f, 1f);
			break;
			
		case TYPE_SETTINGS_SOUND :
		case TYPE_SETTINGS_VIBRATION :
		case TYPE_SETTINGS_ANIMATION:
		case TYPE_SETTINGS_RESET_STATISTICS :
			mBorderColor = new Color(0.4f, 0.4f, 0.7f, 1f);
			break;
		}//end of setting border color
		
		//set button width and height
		switch(type)
		{
		// Gameplay buttons are 2 blocks (228 px) wide and 114 px tall, the same 114 that the
		// border and center scale factors divide by, so their height scale works out to about 1.
		case TYPE_NEXT_PUZZLE:
		case TYPE_PREVIOUS_PUZZLE:
		case TYPE_UNDO_MOVE:
		case TYPE_RESTART_PUZZLE:
			mButtonWidthBlocks = 2;
			mButtonHeightPixels = 114;
			break;
		case TYPE_GAMEPLAY_OPTIONS:
			mButtonWidthBlocks = 3;
			mButtonHeightPixels = 114;
			break;
		case TYPE_SOLVED_OK:
			mButtonWidthBlocks = 2;
			mButtonHeightPixels = 80;
			break;
			
		case TYPE_CHALLENGE :
		case TYPE_RELAX :
			mButtonWidthBlocks = 3;
			mButtonHeightPixels = 90;
			break;
		case TYPE_MAINMENU_OPTIONS :
		case TYPE_HELP :
		case TYPE_CREDITS :
			mButtonWidthBlocks = 3;
			mButtonHeightPixels = 60;
			break;
			
		case TYPE_DIFF_PRACTICE :
		case TYPE_DIFF_BEGINNER :
		case TYPE_DIFF_AMATEUR :
		case TYPE_DIFF_AVERAGE :
		case TYPE_DIFF_EXPERIENCED :
		case TYPE_DIFF_SKILLED :
		case TYPE_DIFF_PROFESSIONAL :
		case TYPE_DIFF_EXPERT :
		case TYPE_DIFF_GENIUS:
		case TYPE_DIFF_EXTREME:
		case TYPE_DIFF_ULTIMATE:
		case TYPE_DIFF_IMPOSSIBLE:
			mButtonWidthBlocks = 4;
			mButtonHeightPixels = 60;
			break;
			
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_1 :
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_2 :
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_3 :
			// One-block buttons take the same pipe-texture center branch in the constructor as
			// four-block buttons.
			mButtonWidthBlocks = 1;
			mButtonHeightPixels = 60;
			break;
			
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_1 :
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_2 :
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_3 :
			mButtonWidthBlocks = 4;
			mButtonHeightPixels = 60;
			break;
			
		case TYPE_SETTINGS_SOUND :
		case TYPE_SETTINGS_VIBRATION :
		case TYPE_SETTINGS_ANIMATION:
		case TYPE_SETTINGS_RESET_STATISTICS :
			mButtonWidthBlocks = 4;
			mButtonHeightPixels = 70;
			break;
		}//end of button width and height
		
		//colors
		switch(type)
		{
		// Within each tier the dark fill uses the same RGB as the border, at 0.9 alpha, so the
		// center and the frame stay in one color family.
		case TYPE_NEXT_PUZZLE:
		case TYPE_PREVIOUS_PUZZLE:
		case TYPE_UNDO_MOVE:
		case TYPE_RESTART_PUZZLE:
		case TYPE_GAMEPLAY_OPTIONS:
		case TYPE_SOLVED_OK:
			mTextColor = new Color(1f, 1f, 1f, 0.8f);
			mDarkColor = new Color(0.2f, 0.2f, 0.2f, 0.6f);
			mBrightColor = new Color(1f, 1f, 0.8f, 0.9f);
			break;
			
		case TYPE_CHALLENGE :
		case TYPE_RELAX :
		case TYPE_MAINMENU_OPTIONS :
		case TYPE_HELP :
		case TYPE_CREDITS :
			mTextColor = new Color(1f, 1f, 1f, 0.8f);
			mDarkColor = new Color(0.4f, 0.4f, 0.8f, 0.9f);
			mBrightColor = new Color(1f, 1f, 0.8f, 0.9f);
			break;
			
		case TYPE_DIFF_PRACTICE :
		case TYPE_DIFF_BEGINNER :
		case TYPE_DIFF_AMATEUR :
		case TYPE_DIFF_AVERAGE :
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_1 :
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_1 :
			mTextColor = new Color(1f, 0.8f, 0.8f, 0.9f);
			mDarkColor = new Color(0.6f, 0.6f, 0.2f, 0.9f);
			mBrightColor = new Color(1f, 1f, 0.8f, 0.9f);
			break;
			
		case TYPE_DIFF_EXPERIENCED :
		case TYPE_DIFF_SKILLED :
		case TYPE_DIFF_PROFESSIONAL :
		case TYPE_DIFF_EXPERT :
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_2 :
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_2 :
			mTextColor = new Color(0.9f, 0.9f, 0f, 0.9f);
			mDarkColor = new Color(0.4f, 0.4f, 0.8f, 0.9f);
			mBrightColor = new Color(1f, 1f, 0.8f, 0.9f);
			break;
			
		case TYPE_DIFF_GENIUS:
		case TYPE_DIFF_EXTREME:
		case TYPE_DIFF_ULTIMATE:
		case TYPE_DIFF_IMPOSSIBLE:
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_3 :
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_3 :
			mTextColor = new Color(1f, 1f, 1f, 0.8f);
			mDarkColor = new Color(0.4f, 0.3f, 0.3f, 0.9f);
			mBrightColor = new Color(1f, 1f, 0.8f, 0.9f);
			break;
			
		case TYPE_SETTINGS_SOUND :
		case TYPE_SETTINGS_VIBRATION :
		case TYPE_SETTINGS_ANIMATION:
		case TYPE_SETTINGS_RESET_STATISTICS :
			mTextColor = new Color(1f, 1f, 1f, 0.8f);
			mDarkColor = new Color(0.4f, 0.4f, 0.4f, 0.9f);
			mBrightColor = new Color(1f, 1f, 0.8f, 0.9f);
			break;
		}//end of colors
		
		//text sizes and alignment
		switch(type)
		{
		// Only the three on/off settings use left alignment, which leaves room for their value
		// text placed at x+400 in setX.
		case TYPE_NEXT_PUZZLE:
		case TYPE_PREVIOUS_PUZZLE:
		case TYPE_UNDO_MOVE:
		case TYPE_RESTART_PUZZLE:
		case TYPE_GAMEPLAY_OPTIONS:
			mPrimaryTextSize = ShadowText.FONT_SIZE_SMALL;
			mPrimaryTextAlignment = ShadowText.FONT_ALIGNMENT_CENTER;
			break;
		case TYPE_SOLVED_OK:
			mPrimaryTextSize = ShadowText.FONT_SIZE_LARGE;
			mPrimaryTextAlignment = ShadowText.FONT_ALIGNMENT_CENTER;
			break;	
		case TYPE_CHALLENGE :
		case TYPE_RELAX :
			mPrimaryTextSize = ShadowText.FONT_SIZE_LARGE;
			mPrimaryTextAlignment = ShadowText.FONT_ALIGNMENT_CENTER;
			break;
		case TYPE_MAINMENU_OPTIONS :
		case TYPE_HELP :
		case TYPE_CREDITS :
			mPrimaryTextSize = ShadowText.FONT_SIZE_LARGE;
			mPrimaryTextAlignment = ShadowText.FONT_ALIGNMENT_CENTER;
			break;
		case TYPE_DIFF_PRACTICE :
		case TYPE_DIFF_BEGINNER :
		case TYPE_DIFF_AMATEUR :
		case TYPE_DIFF_AVERAGE :
		case TYPE_DIFF_EXPERIENCED :
		case TYPE_DIFF_SKILLED :
		case TYPE_DIFF_PROFESSIONAL :
		case TYPE_DIFF_EXPERT :
		case TYPE_DIFF_GENIUS:
		case TYPE_DIFF_EXTREME:
		case TYPE_DIFF_ULTIMATE:
		case TYPE_DIFF_IMPOSSIBLE:
			mPrimaryTextSize = ShadowText.FONT_SIZE_LARGE;
			mPrimaryTextAlignment = ShadowText.FONT_ALIGNMENT_CENTER;
			break;
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_1 :
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_2 :
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_3 :
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_1 :
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_2 :
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_3 :
			mPrimaryTextSize = ShadowText.FONT_SIZE_LARGE;
			mPrimaryTextAlignment = ShadowText.FONT_ALIGNMENT_CENTER;
			break;
		case TYPE_SETTINGS_SOUND :
		case TYPE_SETTINGS_VIBRATION :
		case TYPE_SETTINGS_ANIMATION:
			mPrimaryTextSize = ShadowText.FONT_SIZE_LARGE;
			mPrimaryTextAlignment = ShadowText.FONT_ALIGNMENT_LEFT;
			break;
		case TYPE_SETTINGS_RESET_STATISTICS :
			mPrimaryTextSize = ShadowText.FONT_SIZE_LARGE;
			mPrimaryTextAlignment = ShadowText.FONT_ALIGNMENT_CENTER;
			break;
		}//end of text size
		
		//text value
		switch(type)
		{
		case TYPE_NEXT_PUZZLE:
			mPrimaryText = Strings.GAMEPLAY_MENU_NEXT_PUZZLE;
			break;
			
		case TYPE_PREVIOUS_PUZZLE:
			mPrimaryText = Strings.GAMEPLAY_MENU_PREVIOUS_PUZZLE;
			break;
			
		case TYPE_UNDO_MOVE:
			// The " (3)" suffix is fixed at construction; setPrimaryText can replace the whole
			// label later.
			mPrimaryText = Strings.GAMEPLAY_MENU_UNDO_MOVE+ " (3)";
			break;
			
		case TYPE_RESTART_PUZZLE:
			mPrimaryText = Strings.GAMEPLAY_MENU_RESTART_PUZZLE;
			break;
			
		case TYPE_GAMEPLAY_OPTIONS:
			mPrimaryText = Strings.GAMEPLAY_MENU_SETTINGS;
			break;
			
		case TYPE_SOLVED_OK:
			mPrimaryText = Strings.SUCCESS_DIALOG_OK;
			break;
		
		case TYPE_CHALLENGE :
			mPrimaryText = Strings.MAIN_MENU_CHALLENGE;
			break;
			
		case TYPE_RELAX :
			mPrimaryText = Strings.MAIN_MENU_RELAX;
			break;
			
		case TYPE_MAINMENU_OPTIONS :
			mPrimaryText = Strings.MAIN_MENU_SETTINGS;
			break;
			
		case TYPE_HELP :
			mPrimaryText = Strings.MAIN_MENU_HELP;
			break;
			
		case TYPE_CREDITS :
			mPrimaryText = Strings.MAIN_MENU_CREDITS;
			break;
			
		case TYPE_DIFF_PRACTICE :
			mPrimaryText = Strings.DIFFICULTY_MENU_PRACTICE;
			break;
			
		case TYPE_DIFF_BEGINNER :
			mPrimaryText = Strings.DIFFICULTY_MENU_BEGINNER;
			break;
			
		case TYPE_DIFF_AMATEUR :
			mPrimaryText = Strings.DIFFICULTY_MENU_AMATEUR;
			break;
			
		case TYPE_DIFF_AVERAGE :
			mPrimaryText = Strings.DIFFICULTY_MENU_AVERAGE;
			break;
			
		case TYPE_DIFF_EXPERIENCED :
			mPrimaryText = Strings.DIFFICULTY_MENU_EXPERIENCED;
			break;
			
		case TYPE_DIFF_SKILLED :
			mPrimaryText = Strings.DIFFICULTY_MENU_SKILLED;
			break;
			
		case TYPE_DIFF_PROFESSIONAL :
			mPrimaryText = Strings.DIFFICULTY_MENU_PROFESSIONAL;
			break;
			
		case TYPE_DIFF_EXPERT :
			mPrimaryText = Strings.DIFFICULTY_MENU_EXPERT;
			break;
			
		case TYPE_DIFF_GENIUS:
			mPrimaryText = Strings.DIFFICULTY_MENU_GENIUS;
			break;
			
		case TYPE_DIFF_EXTREME:
			mPrimaryText = Strings.DIFFICULTY_MENU_EXTREME;
			break;
			
		case TYPE_DIFF_ULTIMATE:
			mPrimaryText = Strings.DIFFICULTY_MENU_ULTIMATE;
			break;
			
		case TYPE_DIFF_IMPOSSIBLE:
			mPrimaryText = Strings.DIFFICULTY_MENU_IMPOSSIBLE;
			break;
		
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_1 :
			// The label is just the option number, for example option 17 gives "17".
			mPrimaryText = ""+option;
			break;
			
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_2 :
			mPrimaryText = ""+option;
			break;
			
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_3 :
			mPrimaryText = ""+option;
			break;
			
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_1 :
			// The option is treated as the last number of a 75-puzzle range, so the first is
			// option-74; for example option 150 gives "76 - 150".
			mPrimaryText = (option-74)+" - "+option;
			break;
			
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_2 :
			mPrimaryText = (option-74)+" - "+option;
			break;
			
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_3 :
			mPrimaryText = (option-74)+" - "+option;
			break;
			
		case TYPE_SETTINGS_SOUND :
			mPrimaryText = Strings.SETTINGS_SOUND;
			break;
		case TYPE_SETTINGS_VIBRATION :
			mPrimaryText = Strings.SETTINGS_VIBRATIONS;
			break;
		case TYPE_SETTINGS_ANIMATION:
			mPrimaryText = Strings.SETTINGS_ANIMATIONS;
			break;
		case TYPE_SETTINGS_RESET_STATISTICS :
			mPrimaryText = Strings.SETTINGS_RESET_STATISTICS;
			break;
		}//end of text value
		
	}//end of setButtonParameters
	
	/**
	 * Parameters must be set before any sprite is built, because the sprite code reads
	 * mBorderColor, mButtonWidthBlocks, mButtonHeightPixels and the text fields that
	 * setButtonParameters fills.
	 */
	public MenuButton(CommonResources commonResources, Scene scene, int type, int option)
	{
		mCommonResources = commonResources;
		mScene = scene;
		mType = type;
		
		//setting button parameters, text value, color, text size...
		setButtonParameters(type, option);
		
		// All four corners use one texture; the other three are rotated by 90, 180 and 270 degrees
		// so each faces its own corner.
		mBorderCornerLeftTop = new Sprite(0, 0, mCommonResources.mBorderCornerTextureRegion, mCommonResources.mVertexBufferObjectManager);
		mBorderCornerLeftTop.setColor(mBorderColor);
			
		mBorderCornerRightTop = new Sprite(0, 0, mCommonResources.mBorderCornerTextureRegion, mCommonResources.mVertexBufferObjectManager);
		mBorderCornerRightTop.setRotation(90f);
		mBorderCornerRightTop.setColor(mBorderColor);
		
		mBorderCornerRightBottom = new Sprite(0, 0, mCommonResources.mBorderCornerTextureRegion, mCommonResources.mVertexBufferObjectManager);
		mBorderCornerRightBottom.setRotation(180f);
		mBorderCornerRightBottom.setColor(mBorderColor);
		
		mBorderCornerLeftBottom = new Sprite(0, 0, mCommonResources.mBorderCornerTextureRegion, mCommonResources.mVertexBufferObjectManager);
		mBorderCornerLeftBottom.setRotation(270f);
		mBorderCornerLeftBottom.setColor(mBorderColor);
		
		mBorderLeft = new Sprite(0, 0, mCommonResources.mBorderTextureRegion, mCommonResources.mVertexBufferObjectManager);
		mBorderLeft.setScaleCenter(0, 0);
		// The factor equals (height+2)/114; for a height of 60 it is 62/114, about 0.544, and a
		// scale center of 0,0 keeps the top edge where setY puts it.
		mBorderLeft.setScaleY(mButtonHeightPixels/114f+(2f/114f));
		mBorderLeft.setColor(mBorderColor);
		
		mBorderRight = new Sprite(0, 0, mCommonResources.mBorderTextureRegion, mCommonResources.mVertexBufferObjectManager);
		mBorderRight.setScaleCenter(0, 0);
		mBorderRight.setScaleY(mButtonHeightPixels/114f+(2f/114f));
		mBorderRight.setColor(mBorderColor);
		
		mBorderUp = new Sprite(0, 0, mCommonResources.mBorderTextureRegion, mCommonResources.mVertexBufferObjectManager);
		mBorderUp.setColor(mBorderColor);
		mBorderUp.setScaleCenter(0, 0);
		// The side-border strip is rotated -90 degrees about its top-left corner so it lies
		// horizontally, and scaleY then stretches it along the width: 3 blocks gives 3 + 2/57,
		// about 3.035.
		mBorderUp.setRotationCenter(0, 0);
		mBorderUp.setRotation(-90f);
		mBorderUp.setScaleY(mButtonWidthBlocks+(2f/57f));
		
		mBorderDown = new Sprite(0,0, mCommonResources.mBorderTextureRegion, mCommonResources.mVertexBufferObjectManager);
		mBorderDown.setColor(mBorderColor);
		mBorderDown.setScaleCenter(0, 0);
		mBorderDown.setRotationCenter(0, 0);
		mBorderDown.setRotation(-90f);
		mBorderDown.setScaleY(mButtonWidthBlocks+(2f/57f));		
		
		
		// Widths 1 and 4 use the pipe texture scaled from the point (0,28), while widths 2 and 3
		// use the double and triple block textures scaled from their top-left corner; setX and
		// setY tell the two apart by their texture region.
		if(mButtonWidthBlocks == 1)
		{
			mButtonCenter = new Sprite(0, 0, mCommonResources.mPushingPipeTextureRegion,mCommonResources.mVertexBufferObjectManager);
			mButtonCenter.setScaleCenter(0, 28);
			// For 4 blocks with a height of 60 the scale is 4 + 2/57 ≈ 4.035 across and 60/57 ≈
			// 1.053 down.
			mButtonCenter.setScale(mButtonWidthBlocks + (2f/57f), mButtonHeightPixels/57f);
		}
		
		if(mButtonWidthBlocks == 2)
		{
			mButtonCenter = new Sprite(0, 0, mCommonResources.mUnmovableBlockDoubleOutsideTextureRegion,mCommonResources.mVertexBufferObjectManager);
			mButtonCenter.setScaleCenter(0, 0);			
			// Height scale (h+2)/114 covers the button height plus 2 px; for the 114 px gameplay
			// buttons that is 116/114. The x factor 115/114 adds about one pixel across the double
			// block.
			mButtonCenter.setScaleY((mButtonHeightPixels+2) / 114f);
			mButtonCenter.setScaleX(115f/114f);
		}
		else if(mButtonWidthBlocks == 3)
		{
			// Same rule for three blocks: 172/171 widens by about one pixel, and a height of 90
			// gives a factor of 92/114.
			mButtonCenter = new Sprite(0, 0, mCommonResources.mUnmovableBlockTripleOutsideTextureRegion, mCommonResources.mVertexBufferObjectManager);
			mButtonCenter.setScaleCenter(0, 0);
			mButtonCenter.setScaleY((mButtonHeightPixels+2) / 114f);
			mButtonCenter.setScaleX(172f/171f);
		}
		else if(mButtonWidthBlocks == 4)
		{
			//button center
			mButtonCenter = new Sprite(0, 0, mCommonResources.mPushingPipeTextureRegion,mCommonResources.mVertexBufferObjectManager);
			mButtonCenter.setScaleCenter(0, 28);
			mButtonCenter.setScale(mButtonWidthBlocks + (2f/57f), mButtonHeightPixels/57f);
		}
		
		//Main text
		mText = new ShadowText(0, 0, mPrimaryText, mCommonResources, mPrimaryTextSize, mPrimaryTextAlignment);
		
		
		// Icons exist only for the five gameplay types. A negative x scale mirrors the icon, which
		// is how the previous-puzzle arrow points the other way from the next-puzzle arrow using
		// the same texture.
		switch(type)
		{
		case TYPE_NEXT_PUZZLE:
			mIcon = new ShadowSprite(0, 0, mCommonResources.mArrowTextureRegion,mCommonResources.mVertexBufferObjectManager);
			mIcon.setScale(0.65f);
			mIcon.setSpriteColor(1f, 1f, 0f, 0.8f);
			break;
			
		case TYPE_PREVIOUS_PUZZLE:
			mIcon = new ShadowSprite(0, 0, mCommonResources.mArrowTextureRegion,mCommonResources.mVertexBufferObjectManager);
			mIcon.setScale(-0.65f, 0.65f);
			mIcon.setSpriteColor(1f, 1f, 0f, 0.8f);
			break;
			
		case TYPE_UNDO_MOVE:
			mIcon = new ShadowSprite(0, 0, mCommonResources.mUndoTextureRegion,mCommonResources.mVertexBufferObjectManager);
			mIcon.setScale(0.7f);
			mIcon.setSpriteColor(1f, 1f, 0f, 0.8f);
			break;
			
		case TYPE_RESTART_PUZZLE:
			mIcon = new ShadowSprite(0, 0, mCommonResources.mRestartTextureRegion,mCommonResources.mVertexBufferObjectManager);
			mIcon.setScale(-0.6f, 0.6f);
			mIcon.setSpriteColor(1f, 1f, 0f, 0.8f);			
			
			break;
			
		case TYPE_GAMEPLAY_OPTIONS:
			mIcon = new ShadowSprite(0, 0, mCommonResources.mSettingsTextureRegion,mCommonResources.mVertexBufferObjectManager);
			mIcon.setScale(0.90f);
			mIcon.setSpriteColor(1f, 1f, 0f, 0.8f);	
			break;
			
		case TYPE_SOLVED_OK:
			break;
			
		case TYPE_CHALLENGE :
			break;
			
		case TYPE_RELAX :
			break;
			
		case TYPE_MAINMENU_OPTIONS :
			break;
			
		case TYPE_HELP :
			break;
			
		case TYPE_CREDITS :
			break;
			
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_1 :
			break;
			
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_2 :
			break;
			
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_3 :
			break;
			
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_1 :
			break;
			
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_2 :
			break;
			
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_3 :
			break;
		case TYPE_SETTINGS_SOUND :
			// The toggle types get a yellow value text that starts with the longest on/off string
			// from Strings; setSecondaryText can change the shown value later.
			mText2 = new ShadowText(0, 0, Strings.getSettingsONOFFLongestString(), mCommonResources, ShadowText.FONT_SIZE_LARGE, ShadowText.FONT_ALIGNMENT_CENTER);
			mText2.setTextColor(1f, 1f, 0f, 0.8f);
			break;
			
		case TYPE_SETTINGS_VIBRATION :
			mText2 = new ShadowText(0, 0, Strings.getSettingsONOFFLongestString(), mCommonResources, ShadowText.FONT_SIZE_LARGE, ShadowText.FONT_ALIGNMENT_CENTER);
			mText2.setTextColor(1f, 1f, 0f, 0.8f);
			break;
			
		case TYPE_SETTINGS_ANIMATION:
			mText2 = new ShadowText(0, 0, Strings.getSettingsONOFFLongestString(), mCommonResources, ShadowText.FONT_SIZE_LARGE, ShadowText.FONT_ALIGNMENT_CENTER);
			mText2.setTextColor(1f, 1f, 0f, 0.8f);
			break;
			
		case TYPE_SETTINGS_RESET_STATISTICS :
			break;
			
		}//end of type menu
		
		//setting text color
		
		if(mText != null)
		{
			// Text color is applied only after construction, since ShadowText is created without a
			// color and mTextColor comes from setButtonParameters.
			mText.setTextColor(mTextColor.getRed(), mTextColor.getGreen(), mTextColor.getBlue(),mTextColor.getAlpha());
		}
		
		// Buttons start with the dark center fill.
		makeDark();
		
	}//end of Menu Button
	
	/**
	 * Every type builds mText, so this works on any button.
	 */
	public void setPrimaryText(String txt)
	{
		mText.setText(txt);
	}
	/**
	 * Only the sound, vibration and animation types build mText2; for the others it stays null.
	 */
	public void setSecondaryText(String txt)
	{
		mText2.setText(txt);
	}
	/**
	 * Pieces on the right sit at x + 114*blocks + 18; for a 2-block button at x=100 that is 100 +
	 * 228 + 18 = 346. The top and bottom borders start 16 px in, past the left corner.
	 */
	public void setX(float x)
	{
		posX = x;
		
		mBorderCornerLeftTop.setX(x);
		mBorderCornerRightTop.setX(x+114*mButtonWidthBlocks+18f);
		mBorderCornerRightBottom.setX(x+114*mButtonWidthBlocks+18f);
		mBorderCornerLeftBottom.setX(x);
		mBorderLeft.setX(x);
		mBorderRight.setX(x+114*mButtonWidthBlocks+18f);
		mBorderUp.setX(x+16f);
		mBorderDown.setX(x+16f);
		
		// Compares texture region references to tell which center sprite the constructor chose:
		// the pipe sits at x+16 and the block textures at x+17.
		if(mButtonCenter.getTextureRegion() == mCommonResources.mPushingPipeTextureRegion)
		{
			mButtonCenter.setX(x+16f);
		}
		else
		{
			mButtonCenter.setX(17f+x);
		}
		
		// Label and icon x offsets depend on the type; for example the gameplay buttons put the
		// icon at x+75 and the text at x+132, and the toggle settings put the name at x+30 and the
		// value at x+400.
		switch(mType)
		{
		case TYPE_NEXT_PUZZLE:
		case TYPE_PREVIOUS_PUZZLE:
		case TYPE_UNDO_MOVE:
		case TYPE_RESTART_PUZZLE:
			mText.setX(x + 132f);
			// mIcon is only read for the gameplay types, the same types that create it in the
			// constructor.
			mIcon.setX(x + 75f);
			break;
		case TYPE_GAMEPLAY_OPTIONS:
			mText.setX(x + 189f);
			mIcon.setX(153f + x);
			break;
		case TYPE_SOLVED_OK:
			mText.setX(x + 132f);
			break;
			
		case TYPE_CHALLENGE :
		case TYPE_RELAX :
			mText.setX(x + 189f);
			break;
		case TYPE_MAINMENU_OPTIONS :
		case TYPE_HELP :
		case TYPE_CREDITS :
			mText.setX(x + 189f);
			break;
			
		case TYPE_DIFF_PRACTICE :
		case TYPE_DIFF_BEGINNER :
		case TYPE_DIFF_AMATEUR :
		case TYPE_DIFF_AVERAGE :
		case TYPE_DIFF_EXPERIENCED :
		case TYPE_DIFF_SKILLED :
		case TYPE_DIFF_PROFESSIONAL :
		case TYPE_DIFF_EXPERT :
		case TYPE_DIFF_GENIUS:
		case TYPE_DIFF_EXTREME:
		case TYPE_DIFF_ULTIMATE:
		case TYPE_DIFF_IMPOSSIBLE:
			mText.setX(246f + x);
			break;
			
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_1 :
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_2 :
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_3 :
			mText.setX(x + 75f);
			break;
			
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_1 :
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_2 :
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_3 :
			mText.setX(246f + x);
			
			break;
		case TYPE_SETTINGS_SOUND :
		case TYPE_SETTINGS_VIBRATION :
		case TYPE_SETTINGS_ANIMATION:
			mText.setX(30f + x);
			mText2.setX(400f + x);
			break;
		case TYPE_SETTINGS_RESET_STATISTICS :
			mText.setX(246f + x);
			break;
		}//end of switch for type menu
		
	}//end of setX
	
	/**
	 * Vertical layout from the top edge: for a height of 60 at y=200, the bottom corners go to
	 * 278, the side borders start at 217, the top border at 218 and the bottom border at 296.
	 */
	public void setY(float y)
	{
		posY = y;
		
		mBorderCornerLeftTop.setY(y);
		mBorderCornerRightTop.setY(y);
		mBorderCornerRightBottom.setY(y+mButtonHeightPixels+18f);
		mBorderCornerLeftBottom.setY(y+mButtonHeightPixels+18f);
		mBorderLeft.setY(y+17f);
		mBorderRight.setY(y+17f);
		mBorderUp.setY(y+18f);
		mBorderDown.setY(y+mButtonHeightPixels+36f);
		
		if(mButtonCenter.getTextureRegion() == mCommonResources.mPushingPipeTextureRegion)
		{
			// The pipe texture is moved up 28.5 px to offset its vertical scale center of 28 set
			// in the constructor; the block textures simply start 17 px down.
			mButtonCenter.setY(y+18f-28.5f);
		}
		else
		{
			mButtonCenter.setY(y+17f);
		}
		
		switch(mType)
		{
		case TYPE_NEXT_PUZZLE:
		case TYPE_PREVIOUS_PUZZLE:
		case TYPE_UNDO_MOVE:
		case TYPE_RESTART_PUZZLE:
			// The gameplay labels sit 90 px below the top, under the icon, which is placed at the
			// top edge (y+20 for the options icon).
			mText.setY(y+90);
			mIcon.setY(y);
			break;
		case TYPE_GAMEPLAY_OPTIONS:
			mText.setY(y+90);
			mIcon.setY(y+20);
			break;
		case TYPE_SOLVED_OK:
			mText.setY(y+27);
			break;
		case TYPE_CHALLENGE :
		case TYPE_RELAX :
			mText.setY(y + 32);
			break;
		case TYPE_MAINMENU_OPTIONS :
		case TYPE_HELP :
		case TYPE_CREDITS :
			mText.setY(y + 13);
			break;
			
		case TYPE_DIFF_PRACTICE :
		case TYPE_DIFF_BEGINNER :
		case TYPE_DIFF_AMATEUR :
		case TYPE_DIFF_AVERAGE :
		case TYPE_DIFF_EXPERIENCED :
		case TYPE_DIFF_SKILLED :
		case TYPE_DIFF_PROFESSIONAL :
		case TYPE_DIFF_EXPERT :
		case TYPE_DIFF_GENIUS:
		case TYPE_DIFF_EXTREME:
		case TYPE_DIFF_ULTIMATE:
		case TYPE_DIFF_IMPOSSIBLE:
			mText.setY(y + 15);
			break;
			
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_1 :
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_2 :
		case TYPE_PUZZLE_SELECTION_DIFF_PACK_3 :
			mText.setY(y + 15);
			break;
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_1 :
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_2 :
		case TYPE_PUZZLE_PACK_SELECTION_DIFF_PACK_3 :
			mText.setY(y + 15);
			
			break;
		case TYPE_SETTINGS_SOUND :
		case TYPE_SETTINGS_VIBRATION :
		case TYPE_SETTINGS_ANIMATION:
			mText.setY(y + 20);
			mText2.setY(y + 20);
			break;
		case TYPE_SETTINGS_RESET_STATISTICS :
			mText.setY(y + 20);
			break;
		}//end of switch for type menu
		
	}//end of setY
	/**
	 * setX and setY touch different coordinates, so the call order makes no difference.
	 */
	public void setPosition(float x, float y)
	{
		setX(x);
		setY(y);
	}//end of setPosition
	public void attachToScene()
	{
		// The center is attached first and the frame, text and icon after it, so those draw on top
		// of the fill in AndEngine's default child order.
		mScene.attachChild(mButtonCenter);
		mScene.attachChild(mBorderLeft);
		mScene.attachChild(mBorderRight);
		mScene.attachChild(mBorderUp);
		mScene.attachChild(mBorderDown);
		mScene.attachChild(mBorderCornerLeftTop);
		mScene.attachChild(mBorderCornerRightTop);
		mScene.attachChild(mBorderCornerRightBottom);
		mScene.attachChild(mBorderCornerLeftBottom);
		
		// mText2 and mIcon exist only for some types, hence the null checks.
		if(mText != null)
		{
			mText.attachToScene(mScene);
		}
		if(mText2 != null)
		{
			mText2.attachToScene(mScene);
		}
		
		if(mIcon != null)
		{
			mIcon.attachToScene(mScene);
		}
		
		
		// Calling makeDark again means a button that was left bright is shown dark every time it
		// is reattached.
		makeDark();
	}//end of attachToScene
	
	/**
	 * Removes the same pieces that attachToScene adds, from the same stored scene; the optional
	 * pieces are again guarded against null.
	 */
	public void detachFromScene()
	{
		mScene.detachChild(mBorderCornerLeftTop);
		mScene.detachChild(mBorderCornerRightTop);
		mScene.detachChild(mBorderCornerRightBottom);
		mScene.detachChild(mBorderCornerLeftBottom);
		mScene.detachChild(mBorderLeft);
		mScene.detachChild(mBorderRight);
		mScene.detachChild(mBorderUp);
		mScene.detachChild(mBorderDown);
		mScene.detachChild(mButtonCenter);
		if(mText != null)
		{
			mText.detachFromScene(mScene);
		}
		if(mText2 != null)
		{
			mText2.detachFromScene(mScene);
		}
		if(mIcon != null)
		{
			mIcon.detachFromScene(mScene);
		}
	}//end of detachFromScene
	
	/**
	 * The hit box is half-open, [posX, posX + 114*blocks + 36) by [posY, posY + height + 36),
	 * where 36 is two 18 px frame widths. For a 2-block, 114 px button at (100,200) that means x
	 * in [100,364) and y in [200,350).
	 */
	public boolean isClicked(float touchX, float touchY)
	{
		if( ( touchX >= posX && touchX < posX + ( mButtonWidthBlocks * 114 ) + 2 * 18 &&
			  touchY >= posY && touchY < posY + mButtonHeightPixels + 2 * 18 )
		  )
		{
			return true;
		}
		return false;
	}
	
	public void makeBright()
	{
		// Only the center sprite changes; the frame and text keep their colors.
		mButtonCenter.setColor(1f, 1f, 0.8f, 0.9f);
		
	}
	public void makeDark()
	{
		// Restores the tier's dark fill chosen in setButtonParameters.
		mButtonCenter.setColor(mDarkColor);
	}
	
}//end of Menu Button
