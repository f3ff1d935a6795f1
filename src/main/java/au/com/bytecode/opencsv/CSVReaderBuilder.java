/*
 * Empty class with no members, so it adds no reader-building behaviour.
 */
package au.com.bytecode.opencsv;

public class CSVReaderBuilder {}
