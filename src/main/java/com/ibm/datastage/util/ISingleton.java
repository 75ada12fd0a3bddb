package com.ibm.datastage.util;

/**
 * Manages the singleton of classes
 */
public interface ISingleton {
  /**
   * Implementations report every failure as SingletonException.
   */
  Object getInstance(String className) throws SingletonException;
  Object getInstance(String className, Object[] args) throws SingletonException;
}
