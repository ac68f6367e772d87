/*
 * Byte codes for what a board cell can hold: off-board, empty, target, destination and immovable,
 * then device codes 10 to 13 and pipe codes 20 to 23, each set ordered left, up, right, down.
 */
package puzzle.magic.pushthebox.interfaces;

public interface Blocks {
	
	public static final byte C_OUT = -1;
	public static final byte C_EMPTY = 0;
	public static final byte C_TARGT = 1;
	public static final byte C_DESTN = 2;
	public static final byte C_UNMOV = 3;
	
	public static final byte C_DEV_L = 10;
	public static final byte C_DEV_U = 11;
	public static final byte C_DEV_R = 12;
	public static final byte C_DEV_D = 13;
	
	public static final byte C_PIP_L = 20;
	public static final byte C_PIP_U = 21;
	public static final byte C_PIP_R = 22;
	public static final byte C_PIP_D = 23;
	
}
