package com.ibm.datastage.mapping.util;

import ASCLModel.DataCollection;
import ASCLModel.DataField;
import ASCLModel.DataItemBase;

import DataStageX.DSColumnDefinition;
import DataStageX.DSTableDefinition;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Maps the key flag of columns. The transient model holds the position of a column in the key
 * (KeyPosition, 0 for a column that is not part of it), the persistent model only whether the
 * column is a key (IsKey). Key positions are rebuilt from the order of the key columns in their
 * list. Classes without one of the two attributes are left alone.
 */
public class KeyHandler extends MappingHandler
{
	private static final String ES_KEYPOSITION = "KeyPosition";
	private static final String DS_ISKEY = "IsKey";

	public KeyHandler(Mapper mapper)
	{
		super(mapper);
	}

	/**
	 * IsKey is true for a key position above 0, false for 0 or none.
	 */
	public void toPersistentIsKey(DataItemBase toCopy, EObject fromCopy)
	{
		EAttribute isKeyAttr = getAttribute(toCopy, DS_ISKEY);
		EAttribute keyPositionAttr = getAttribute(fromCopy, ES_KEYPOSITION);
		if (isKeyAttr == null || keyPositionAttr == null)
			return;

		int keyPosition = safelyConvert((Integer)fromCopy.eGet(keyPositionAttr));
		toCopy.eSet(isKeyAttr, new Boolean(keyPosition > 0));
	}

	/**
	 * A key column gets the position after the key columns before it in the same list, e.g. the
	 * key columns of A(key), B, C(key) get 1 and 2. The list must already hold the columns mapped
	 * before this one.
	 */
	public void fromPersistentIsKey(EObject toCopy, DataItemBase fromCopy)
	{
		EAttribute isKeyAttr = getAttribute(fromCopy, DS_ISKEY);
		EAttribute keyPositionAttr = getAttribute(toCopy, ES_KEYPOSITION);
		if (isKeyAttr == null || keyPositionAttr == null)
			return;

		int keyPosition = 0;
		if (safelyConvert((Boolean)fromCopy.eGet(isKeyAttr))) {
			keyPosition = 1;
			EStructuralFeature listFeature = toCopy.eContainingFeature();
			if (toCopy.eContainer() != null && listFeature != null && listFeature.isMany()) {
				EList siblings = (EList)toCopy.eContainer().eGet(listFeature);
				for (int i = 0; i < siblings.size() && siblings.get(i) != toCopy; i++) {
					if (safelyConvert((Integer)((EObject)siblings.get(i)).eGet(keyPositionAttr)) > 0)
						keyPosition++;
				}
			}
		}
		toCopy.eSet(keyPositionAttr, new Integer(keyPosition));
	}

	/**
	 * A column is a key when the data field it was created from is used as a key component.
	 * Columns with no data field keep the flag they have.
	 */
	public void fromCMToDS(DataCollection dataCollection, DSTableDefinition tableDef) throws DSException
	{
		for (Iterator it = tableDef.getContains_DataField().iterator(); it.hasNext();) {
			DSColumnDefinition columnDef = (DSColumnDefinition)it.next();
			DataField field = (DataField)columnDef.eGet(asPackage.getDataField_CreatedFrom_DataField());
			if (field != null)
				columnDef.setIsKey(new Boolean(isKeyField(field)));
		}
	}

	/**
	 * The data collection belongs to the shared metadata and its key components are not changed
	 * from here: a column whose key flag differs from its data field is reported.
	 */
	public void fromDSToCM(DSTableDefinition tableDef, DataCollection dataCollection) throws DSException
	{
		for (Iterator it = tableDef.getContains_DataField().iterator(); it.hasNext();) {
			DSColumnDefinition columnDef = (DSColumnDefinition)it.next();
			DataField field = (DataField)columnDef.eGet(asPackage.getDataField_CreatedFrom_DataField());
			boolean isKey = safelyConvert((Boolean)columnDef.eGet(getAttribute(columnDef, DS_ISKEY)));
			if (field != null && isKey != isKeyField(field)) {
				m_logger.warn("Key of column '" + columnDef.getName() + "' of table definition '" + tableDef.getName()
					+ "' differs from data field '" + field.getName() + "' of '" + dataCollection.getName() + "'");
			}
		}
	}

	private boolean isKeyField(DataField field)
	{
		return !((EList)field.eGet(asPackage.getDataField_UsedAs_KeyComponent())).isEmpty();
	}

	private EAttribute getAttribute(EObject obj, String name)
	{
		EStructuralFeature feature = obj.eClass().getEStructuralFeature(name);
		return feature instanceof EAttribute ? (EAttribute)feature : null;
	}
}
