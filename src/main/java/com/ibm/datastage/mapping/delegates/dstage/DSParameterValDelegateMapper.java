package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSParamValEnum;
import DataStageX.DSParameterVal;

import EditServ.CustomProperty;
import EditServ.ParamValues;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.delegates.dstage.common.ParameterValDelegateMapper;
import com.ibm.datastage.mapping.util.MappingHandler;

/**
 * DSParameterValDelegateMapper is the delegate used to map all
 * DSParameterVal items.
 * 
 * It also provides mapping methods for mapping, in both directions, between
 * 
 * <UL>
 * <LI>ParamValues and DSParameterVal
 * <LI>CustomProperty and DSParameterVal
 * </UL>
 * 
 */
public class DSParameterValDelegateMapper extends ParameterValDelegateMapper {

  /** Display caption separator. */
  private static final String DISPLAY_VALUE_SEP = "\u00A0";

  /**
   * Construct the delegate mapper.
   * 
   * @param mapper Reference to parent instance.
   * 
   * @throws DSException
   */
  public DSParameterValDelegateMapper(Mapper mapper)
      throws DSException {

    // No state of its own is added; all delegates and helpers come from the base class.
    super(mapper);
  }

  /**
   * fromPersistentModel(customProperty, dsParameterVal)
   * 
   * This method will map an in memory persistent DSParameterVal to an in memory
   * transient CustomProperty
   * 
   * @param toCopy an in memory transient CustomProperty
   * @param fromCopy an in memory persistent DSParameterVal
   */
  @Override
  public void fromPersistentModel(CustomProperty toCopy,
      DSParameterVal fromCopy) {

    // The base mapping runs first, and the name set below overwrites the name it wrote.
    super.fromPersistentModel(toCopy, fromCopy);

    // The property name may have a trailing space in the persistent model.
    // It should be removed while mapping to the transient model.
    String persistentName = MappingHandler
        .unpersistTrailingSpace(fromCopy.getParameterName());

    // A null result leaves the name set by the base mapping.
    if (persistentName != null) {
      toCopy.setName(persistentName);
    }

    // Log the persistent name (with or without trailing space) and the
    // transient name (with trailing space removed).
    m_objectTracer.logFromPersistentName(fromCopy, toCopy);

  }

  /**
   * fromPersistentModel(paramValues, dsParameterVal)
   * 
   * This method will map an in memory persistent DSParameterVal to an in memory
   * transient ParamValues
   * 
   * @param toCopy an in memory transient ParamValues
   * @param fromCopy an in memory persistent DSParameterVal
   */
  @Override
  public void fromPersistentModel(ParamValues toCopy,
      DSParameterVal fromCopy) {

    super.fromPersistentModel(toCopy, fromCopy);

    // The value type is copied as is, in both directions.
    toCopy.setValueType(fromCopy.getValueType());

    // Unpersist the display value.
    String valueExpression = MappingHandler.safelyGet(fromCopy
        .getValueExpression());

    // Check to see whether the value is separate from the potential caption.
    int sepPosn = valueExpression.indexOf(DISPLAY_VALUE_SEP);
    if (sepPosn >= 0) {
      String value = valueExpression.substring(0, sepPosn);
      String displayValue = valueExpression.substring(sepPosn
          + DISPLAY_VALUE_SEP.length());
      toCopy.setDisplayValue(
          MappingHandler.nullIfEmpty(displayValue));
      toCopy.setDescription(
          MappingHandler.nullIfEmpty(value));
    } else {
      // Just use the default.
      toCopy.setDisplayValue(valueExpression);
    }

    // Log the persistent name (with or without trailing space) and the
    // transient name (with trailing space removed).
    m_objectTracer.logFromPersistentName(fromCopy, toCopy);

  }

  /**
   * toPersistentModel(dsParameterVal, customProperty)
   * 
   * This method will map an in memory transient CustomProperty to an in memory
   * persistent DSParameterVal
   * 
   * @param toCopy an in memory persistent DSParameterVal
   * @param fromCopy an in memory transient CustomProperty
   */
  @Override
  public void toPersistentModel(DSParameterVal toCopy,
      CustomProperty fromCopy) {

    // Always set the elements of the associated 'super' item.
    super.toPersistentModel(toCopy, fromCopy);

    // The property name may end with a space in the persistent model. In the
    // transient model trailing spaces will have already been removed while
    // mapping to the transient model. It should be added back to the
    // persistent model now.
    String persistentName = MappingHandler.persistTrailingSpace(fromCopy
        .getName());

    // A null result leaves the parameter name written by the base mapping.
    if (persistentName != null) {
      toCopy.setParameterName(persistentName);
    }

    // CustomProperty always persists as DIRECT and ParamValues as SUPPLIED; this is how the two
    // sources are told apart.
    toCopy.setParamType(DSParamValEnum.DIRECT_LITERAL);

    // Log the persistent name (with or without trailing space) and the
    // transient name (with trailing space removed).
    m_objectTracer.logToPersistentName(toCopy, fromCopy);

  }

  /**
   * toPersistentModel(dsParameterVal, paramValues)
   * 
   * This method will map an in memory transient paramValues to an in memory
   * persistent DSParameterVal
   * 
   * @param toCopy an in memory persistent DSParameterVal
   * @param fromCopy an in memory transient paramValues
   */
  @Override
  public void toPersistentModel(DSParameterVal toCopy,
      ParamValues fromCopy) {

    // Always set the elements of the associated 'super' item.
    super.toPersistentModel(toCopy, fromCopy);

    // The param type is always SUPPLIED for ParamValues, as against DIRECT for CustomProperty.
    toCopy.setParamType(DSParamValEnum.SUPPLIED_LITERAL);

    toCopy.setValueType(fromCopy.getValueType());

    // Persist the display value.
    String value = MappingHandler
        .safelyGet(fromCopy.getDescription());
    // The reader splits the expression at the first separator, so a description that itself holds
    // the separator cannot round-trip intact.
    String displayValue = MappingHandler
        .safelyGet(fromCopy.getDisplayValue());
    if (!displayValue.equals(value)) {
      toCopy.setValueExpression(value
          + DISPLAY_VALUE_SEP + displayValue);
    }

    // Log the transient name and the persistent name.
    m_objectTracer.logToPersistentName(toCopy, fromCopy);

  }
}
