/*
 * Enumerates the four kinds of paper separation that a print task can carry.
 */
package printer.bluetooth;

public enum PaperSeparateType
{
	Gap,
	Continuous,
	BlackMark,
	Hole,
}
