/*
 * Named response code strings; parseResponse compares its failure codes as literals instead.
 */
package api;

public class ResultCodes {
	public static final String SUCCESS_CODE = "0000";
	public static final String FAILURE_CODE = "2998";
}
