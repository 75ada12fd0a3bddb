package com.ibm.datastage.upgrade.editserv;

import EditServ.CustomProperty;
import EditServ.CustomStage;
import EditServ.MetaProperty;
import EditServ.OutputColumn;
import EditServ.StageOutputPin;

import com.ibm.datastage.jlog.DSJulLogger;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Encapsulates logging functionality needed by upgrader classes in this package, for example
 * to log the start of an upgrade and any changes made to properties of stages or links.
 */
public class UpgradeLogger {

	private DSJulLogger m_logger;
	private String      m_objectFullName;
	/**
	 * Nothing resets this flag, not even logStarted, so the "Problem upgrading" header is written
	 * at most once per logger instance.
	 */
	private boolean     m_objectIdentified = false;

	/**
	 * Protected constructor.
	 */
	protected UpgradeLogger() {

		// Every instance writes through the shared DSJulLogger.
		m_logger = DSJulLogger.getLogger();
	}

	/**
	 * Log the start of an upgrade, and record the full object name for subsequent logging entries.
	 * @param objectFullName full object name
	 */
	protected void logStarted(String objectFullName) {

		m_objectFullName = objectFullName;
		m_logger.info("Starting upgrade of " + m_objectFullName);
	}

	/**
	 * Log an attribute change.
	 * @param eAttr EAttribute
	 * @param oldValue old value, or null if the attribute did not exist before this change
	 * @param newValue new value
	 */
	protected void logAttributeChange(EAttribute eAttr, String oldValue, String newValue) {

		String msg = eAttr.getName();

		// A null old value drops the "was=" part, so a new attribute logs as "Width, now=10"
		// rather than "Width was=8, now=10".
		if (oldValue != null) {

			msg += " was=" + oldValue;
		}

		msg += ", now=" + newValue;

		m_logger.info(msg);
	}

	/**
	 * Log the clearing (removal) of an attribute value.
	 * @param eAttr EAttribute
	 */
	protected void logAttributeCleared(EAttribute eAttr) {

		String msg = eAttr.getName() + " cleared";
		m_logger.info(msg);
	}

	/**
	 * Log an attribute change on a child object.
	 * @param eObj EObject
	 * @param id object identifer, for example the stage name
	 * @param eAttr EAttribute
	 * @param oldValue old value, or null if the attribute did not exist before this change
	 * @param newValue new value
	 */
	protected void logAttributeChange(EObject eObj, String id, EAttribute eAttr, String oldValue, String newValue) {

		String msg = eObj.eClass().getName() + "=" + id;

		// Unlike the two-argument overload, a null oldValue is not omitted here; concatenation
		// prints it as "was=null", which is what logAttributeSet on a child object produces.
		msg += ", " + eAttr.getName() + " was=" + oldValue + ", now=" + newValue;
		m_logger.info(msg);
	}

	/**
	 * Log an attribute change.
	 * @param eAttr EAttribute
	 * @param oldValue old value
	 * @param newValue new value
	 */
	protected void logAttributeChange(EAttribute eAttr, int oldValue, int newValue) {

		// The int overloads always pass a non-null old value, so "was=" is always present.
		logAttributeChange(eAttr, String.valueOf(oldValue), String.valueOf(newValue));
	}

	/**
	 * Log an attribute change on a child object.
	 * @param eObj EObject
	 * @param id object identifer, for example the stage name
	 * @param eAttr EAttribute
	 * @param oldValue old value
	 * @param newValue new value
	 */
	protected void logAttributeChange(EObject eObj, String id, EAttribute eAttr, int oldValue, int newValue) {

		logAttributeChange(eObj, id, eAttr, String.valueOf(oldValue), String.valueOf(newValue));
	}

	/**
	 * Log the setting of a new (previously non-existent) attribute value.
	 * @param eAttr EAttribute
	 * @param newValue new value
	 */
	protected void logAttributeSet(EAttribute eAttr, String newValue) {

		logAttributeChange(eAttr, null, newValue);
	}

	/**
	 * Log the setting of a new (previously non-existent) attribute value on a child object. 
	 * @param eObj EObject
	 * @param id object identifer, for example the stage name
	 * @param eAttr EAttribute
	 * @param newValue new value
	 */
	protected void logAttributeSet(EObject eObj, String id, EAttribute eAttr, String newValue) {

		logAttributeChange(eObj, id, eAttr, null, newValue);
	}

	/**
	 * Log the setting of a new (previously non-existent) attribute value on a child object. 
	 * @param eObj EObject
	 * @param id object identifer, for example the stage name
	 * @param eAttr EAttribute
	 * @param newValue new value
	 */
	protected void logAttributeSet(EObject eObj, String id, EAttribute eAttr, int newValue) {

		logAttributeSet(eObj, id, eAttr, String.valueOf(newValue));
	}

	/**
	 * Log a custom property value change with the previous and
	 * new value for the custom property.
	 * @param customStage   a custom stage
	 * @param customProperty  a custom property
	 * @param oldValue   old value
	 * @param newValue   new value
	 */
	protected void logCustomPropertyChange(CustomStage customStage, CustomProperty customProperty, String oldValue, String newValue) {

		// For example: "CustomStage/MyType=S1, Mode was=a, now=b".
		String msg = customStage.eClass().getName() + "/" + customStage.getStageType() + "=" + customStage.getID();
		msg += ", " + customProperty.getName() + " was=" + oldValue + ", now=" + newValue;

		m_logger.info(msg);
	}

	/**
	 * Log the renaming of a custom property.
	 * @param customStage   a custom stage
	 * @param oldName    the original property name
	 * @param newName    the new property name
	 */
	protected void logCustomPropertyNameChange(CustomStage customStage, String oldName, String newName) {

		String msg = customStage.eClass().getName() + "/" + customStage.getStageType() + "=" + customStage.getID();
		msg += ", property name was=" + oldName + ", now=" + newName;

		m_logger.info(msg);
	}

	/**
	 * Log the addition of a new child object into an existing parent object.
	 * @param newObject    a new child object
	 * @param id   some identifier for the child object, for example the object name
	 */
	protected void logAddedChildObject(EObject newObject, String id) {

		String msg = "Added new " + newObject.eClass().getName() + "=" + id;
		m_logger.info(msg);
	}

	/**
	 * Log the addition of a new MetaProperty to a parent object (for example a stage or a link),
	 * together with the MetaProperty's value.
	 * @param eParentObj  parent EObject
	 * @param id   some identifier for the parent object, for example the object name
	 * @param newMetaProperty  new meta property
	 */
	protected void logAddedMetaProperty(EObject eParentObj, String id, MetaProperty newMetaProperty) {

		String msg = eParentObj.eClass().getName() + "=" + id;
		msg += ", added new MetaProperty=" + newMetaProperty.getOwner() + "." + newMetaProperty.getName();
		msg += ", value=" + newMetaProperty.getValue();

		m_logger.info(msg);
	}

	/**
	 * Log the addition of a new OutputColumn to a StageOutputPin.
	 * @param outputColumn  new OutputColumn
	 * @param outputPin  StageOutputPin that it was added to
	 */
	protected void logAddedOutputColumn(OutputColumn outputColumn, StageOutputPin outputPin) {

		logAddedOutputColumn(outputColumn, outputPin, null);
	}

	/**
	 * Log the addition of a new OutputColumn to a StageOutputPin.
	 * @param outputColumn  new OutputColumn
	 * @param outputPin  StageOutputPin that it was added to
	 * @param sourceColumn    source column, or null if there is none
	 */
	protected void logAddedOutputColumn(OutputColumn outputColumn, StageOutputPin outputPin, OutputColumn sourceColumn) {

		String msg = outputPin.eClass().getName() + "=" + outputPin.getID();
		msg += ", added new OutputColumn=" + outputColumn.getName();

		if (sourceColumn != null) {

			msg += ", source column=" + sourceColumn.getName();
		}

		m_logger.info(msg);
	}

	/**
	 * Log the change to an attribute of an existing OutputColumn.
	 * Can be called multiple times to record multiple changes.
	 * @param outputColumn  an OutputColumn
	 * @param outputPin  StageOutputPin containing the OutputColumn
	 * @param eAttr attribute of the OutputColumn that has changed
	 */
	protected void logChangedOutputColumn(OutputColumn outputColumn, StageOutputPin outputPin, EAttribute eAttr) {

		// The attribute must hold a non-null value, or toString throws NullPointerException.
		String newValue = outputColumn.eGet(eAttr).toString();
		// Identifies the column by pin name, e.g. "Out1.Col2", whereas logAddedOutputColumn
		// identifies the pin by its ID.
		String id = outputPin.getName() + "." + outputColumn.getName();

		logAttributeSet(outputColumn, id, eAttr, newValue);
	}

	/**
	 * Log a warning for the full object name given.
	 * The first call will result in the object name being logged before
	 * the warning.
	 * @param msg  warning message
	 * @param objectFullName  full object name
	 */
	protected void logWarning(String msg, String objectFullName) {

		// This replaces the current object name, so it also applies to later warnings made without
		// a name.
		m_objectFullName = objectFullName;
		logWarning(msg);
	}

	/**
	 * Log a warning for the current full object name.
	 * The first call will result in the object name being logged before
	 * the warning.
	 * @param msg  warning message
	 */
	protected void logWarning(String msg) {

		// Only the first warning writes the object name header; later warnings are logged bare
		// under it.
		if ( ! m_objectIdentified) {

			m_objectIdentified = true;
			m_logger.warn("Problem upgrading " + m_objectFullName);
		}

		m_logger.warn(msg);
	}
}
