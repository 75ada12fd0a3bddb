/*
 * Converts an IMS segment in both directions and carries the conversion down to four child kinds:
 * segment sources, fields, logical children and XD fields, each with its own delegate mapper. A
 * DSIMSSegmentReferencer, created once in the constructor, brackets the conversion into the
 * persistent model. Its primeRef runs before any attribute is written and its setRef runs after
 * every child list is synchronised and mapped.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSIMSField;
import DataStageX.DSIMSLChild;
import DataStageX.DSIMSSegment;
import DataStageX.DSIMSSegmentSource;
import DataStageX.DSIMSXDField;

import EditServ.IMSField;
import EditServ.IMSLChild;
import EditServ.IMSSegment;
import EditServ.IMSSegmentSource;
import EditServ.IMSXDField;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.referencers.DSIMSSegmentReferencer;

import org.eclipse.emf.common.util.EList;

public class DSIMSSegmentDelegateMapper extends
				DSIMSSubObjectDelegateMapper {

	// aggregates

	private DSIMSSegmentSourceDelegateMapper m_dsIMSSegmentSourceDelegateMapper;
	private DSIMSFieldDelegateMapper m_dsIMSFieldDelegateMapper;
	private DSIMSLChildDelegateMapper m_dsIMSLChildDelegateMapper;
	private DSIMSXDFieldDelegateMapper m_dsIMSXDFieldDelegateMapper;

	// referencers

	private DSIMSSegmentReferencer m_dsIMSSegmentReferencer;

	// constructors

	public DSIMSSegmentDelegateMapper (
					Mapper mapper
					)
					throws DSException
	{

		// Child mappers are built once with the shared Mapper. The referencer is created by
		// reflection from its class path with the mapper's referencer as the argument, and init is
		// called before it is ever used.
		super (mapper);

		if (null == m_dsIMSSegmentSourceDelegateMapper) {
			m_dsIMSSegmentSourceDelegateMapper =
				new DSIMSSegmentSourceDelegateMapper (mapper);
		}

		if (null == m_dsIMSFieldDelegateMapper) {
			m_dsIMSFieldDelegateMapper =
				new DSIMSFieldDelegateMapper (mapper);
		}

		if (null == m_dsIMSLChildDelegateMapper) {
			m_dsIMSLChildDelegateMapper =
				new DSIMSLChildDelegateMapper (mapper);
		}

		if (null == m_dsIMSXDFieldDelegateMapper) {
			m_dsIMSXDFieldDelegateMapper =
				new DSIMSXDFieldDelegateMapper (mapper);
		}

		// referencers
		if (null == m_dsIMSSegmentReferencer) {
			// create instance of a referencer with a constructor and then
			// initialise the newly created instance
			Object[] args = { mapper.getReferencer() };
			m_dsIMSSegmentReferencer =
				(DSIMSSegmentReferencer)mapper.getInstance(ReferencerFullyQualifiedClassName.DSIMSSegmentReferencerPath, args);
			m_dsIMSSegmentReferencer.init();
		}

	}


	// mapping

	public void fromPersistentModel (
					IMSSegment toCopy,
					DSIMSSegment fromCopy
					)
	{

		// inheritance, i.e. super class
		super.fromPersistentModel(toCopy, fromCopy);

		toCopy.setName(
			fromCopy.getName());
		toCopy.setDescription(
			fromCopy.getLongDescription());
		// common mapping
		m_mapper.mapCommon(toCopy, fromCopy);

		// Sources, logical children and XD fields are attached to the transient segment before
		// their delegate fills them, and all children keep the persistent order.
		@SuppressWarnings("unchecked") EList fromHasDSIMSegmentSource =
			fromCopy.getHas_DSIMSSegmentSource();
		for (int i = 0; i < fromHasDSIMSegmentSource.size(); i++) {
			DSIMSSegmentSource fromDSIMSegmentSource =
				(DSIMSSegmentSource)fromHasDSIMSegmentSource.get(i);
			IMSSegmentSource toIMSSegmentSource =
				m_esFactory.createIMSSegmentSource();
			toCopy.getHasSources().add(toIMSSegmentSource);
			m_dsIMSSegmentSourceDelegateMapper.fromPersistentModel (
							toIMSSegmentSource, fromDSIMSegmentSource);
		}

		@SuppressWarnings("unchecked") EList fromHasDSIMSField =
			fromCopy.getHas_DSIMSField();
		for (int i = 0; i < fromHasDSIMSField.size(); i++) {
			DSIMSField fromDSIMSField =
				(DSIMSField)fromHasDSIMSField.get(i);
			IMSField toIMSField = m_esFactory.createIMSField();
			// Fields differ from the other three child kinds: each field is filled completely
			// before it is added to the segment's field list.
			m_dsIMSFieldDelegateMapper.fromPersistentModel (
							toIMSField, fromDSIMSField);
			toCopy.getHasFields().add(toIMSField);
		}

		@SuppressWarnings("unchecked") EList fromHasDSIMSLChild =
			fromCopy.getHas_DSIMSLChild();
		for (int i = 0; i < fromHasDSIMSLChild.size(); i++) {
			DSIMSLChild fromDSIMSLChild =
				(DSIMSLChild)fromHasDSIMSLChild.get(i);
			IMSLChild toIMSLChild =
				m_esFactory.createIMSLChild();
			toCopy.getHasLChildren().add(toIMSLChild);
			m_dsIMSLChildDelegateMapper.fromPersistentModel (
							toIMSLChild, fromDSIMSLChild);
		}

		@SuppressWarnings("unchecked") EList fromHasDSIMSXDField =
			fromCopy.getHas_DSIMSXDField();
		for (int i = 0; i < fromHasDSIMSXDField.size(); i++) {
			DSIMSXDField fromDSIMSXDField =
				(DSIMSXDField)fromHasDSIMSXDField.get(i);
			IMSXDField toIMSXDField =
				m_esFactory.createIMSXDField();
			toCopy.getHasXDFields().add(toIMSXDField);
			m_dsIMSXDFieldDelegateMapper.fromPersistentModel (
							toIMSXDField, fromDSIMSXDField);
		}

	}


	/**
	 * Must run before super and the attribute copies, so the referencer is primed for this
	 * persistent segment before any of it changes.
	 */
	public void toPersistentModel (
					DSIMSSegment toCopy,
					IMSSegment fromCopy
					)
					throws DSException
	{

		// referencers
		m_dsIMSSegmentReferencer.primeRef(toCopy);

		// inheritance, i.e. super class
		super.toPersistentModel(toCopy, fromCopy);

		// A null transient name is stored as an empty string, so the persistent segment name is
		// never null.
		String tempName = fromCopy.getName();
		if (tempName == null) {
			tempName = ""; //$NON-NLS-1$
		}
		toCopy.setName(tempName);

		toCopy.setLongDescription(
			fromCopy.getDescription());

		// common mapping
		m_mapper.mapCommon(toCopy, fromCopy);

		Object[] args = { m_mapper };
		// A synchroniser is obtained for this call through getInstance with the mapper as its
		// argument, and it is reused for all four child lists.
		RIDSynchroniser ridSync =
			(RIDSynchroniser)m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath, args);

		EList toDSIMSSegmentSourceList = toCopy.getHas_DSIMSSegmentSource();
		EList fromSourcesList = fromCopy.getHasSources();
		// Each sync must leave the persistent list at least as long as the transient list, paired
		// by position. The loops index both lists with the same i, so 2 transient sources pair
		// persistent entries 0 and 1 with transient entries 0 and 1.
		ridSync.sync (toDSIMSSegmentSourceList, fromSourcesList, m_dsPackage.getDSIMSSegmentSource());
		for (int i = 0; i < fromSourcesList.size(); i++) {
			DSIMSSegmentSource dsIMSSegmentSource =
				(DSIMSSegmentSource)toDSIMSSegmentSourceList.get(i);
			IMSSegmentSource imsSegmentSource =
				(IMSSegmentSource)fromSourcesList.get(i);
			m_dsIMSSegmentSourceDelegateMapper.toPersistentModel (dsIMSSegmentSource, imsSegmentSource);
		}

		EList toDSIMSFieldList = toCopy.getHas_DSIMSField();
		EList fromFieldsList = fromCopy.getHasFields();
		ridSync.sync (toDSIMSFieldList, fromFieldsList, m_dsPackage.getDSIMSField());
		for (int i = 0; i < fromFieldsList.size(); i++) {
			DSIMSField dsIMSField =
				(DSIMSField)toDSIMSFieldList.get(i);
			IMSField imsField =
				(IMSField)fromFieldsList.get(i);
			m_dsIMSFieldDelegateMapper.toPersistentModel (dsIMSField, imsField);
		}

		EList toDSIMSLChildList = toCopy.getHas_DSIMSLChild();
		EList fromLChildrenList = fromCopy.getHasLChildren();
		ridSync.sync (toDSIMSLChildList, fromLChildrenList, m_dsPackage.getDSIMSLChild());
		for (int i = 0; i < fromLChildrenList.size(); i++) {
			DSIMSLChild dsIMSLChild =
				(DSIMSLChild)toDSIMSLChildList.get(i);
			IMSLChild imsLChild =
				(IMSLChild)fromLChildrenList.get(i);
			m_dsIMSLChildDelegateMapper.toPersistentModel (dsIMSLChild, imsLChild);
		}

		EList toDSIMSXDFieldList = toCopy.getHas_DSIMSXDField();
		EList fromXDFieldsList = fromCopy.getHasXDFields();
		ridSync.sync (toDSIMSXDFieldList, fromXDFieldsList, m_dsPackage.getDSIMSXDField());
		for (int i = 0; i < fromXDFieldsList.size(); i++) {
			DSIMSXDField dsIMSXDField =
				(DSIMSXDField)toDSIMSXDFieldList.get(i);
			IMSXDField imsXDField =
				(IMSXDField)fromXDFieldsList.get(i);
			// XD fields are the last child list. The referencer's setRef runs only after this
			// loop, once the persistent segment is fully populated.
			m_dsIMSXDFieldDelegateMapper.toPersistentModel (dsIMSXDField, imsXDField);
		}

		//referencers
		m_dsIMSSegmentReferencer.setRef(toCopy);

	}


}
