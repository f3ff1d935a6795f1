/*
 * Empty generic class with no members and no bean-to-CSV behaviour.
 */
package au.com.bytecode.opencsv.bean;

public class BeanToCsv<T> {}
