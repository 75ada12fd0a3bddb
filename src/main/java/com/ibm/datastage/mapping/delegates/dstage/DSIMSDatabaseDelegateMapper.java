/*
 * Converts an IMS database in both directions between the persistent DSIMSDatabase model and the
 * transient IMSDatabase model, and carries the conversion down to the database's areas, datasets
 * and segments. The superclass maps the root-level attributes first. Each child kind then goes to
 * its own delegate mapper, which the constructor builds with the shared Mapper. Going out of the
 * persistent model, fresh transient children are created and appended. Going into it, each
 * persistent child list is first reconciled against the transient list by a RIDSynchroniser, and
 * the entries are then mapped pairwise by index.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSIMSArea;
import DataStageX.DSIMSDatabase;
import DataStageX.DSIMSDataset;
import DataStageX.DSIMSSegment;

import EditServ.IMSArea;
import EditServ.IMSDatabase;
import EditServ.IMSDataset;
import EditServ.IMSSegment;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.EndOfIteratorException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.util.RIDSynchroniser;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class DSIMSDatabaseDelegateMapper extends
				DSIMSRootObjectDelegateMapper implements
				IDelegateMapper {

	// aggregates

	private DSIMSAreaDelegateMapper m_dsIMSAreaDelegateMapper;
	private DSIMSDatasetDelegateMapper m_dsIMSDatasetDelegateMapper;
	private DSIMSSegmentDelegateMapper m_dsIMSSegmentDelegateMapper;

	// constructors

	public DSIMSDatabaseDelegateMapper (
					Mapper mapper
					)
					throws DSException
	{

		super (mapper);

		// Each child mapper is created only while its field is still null, and each one receives
		// the same Mapper, so every delegate in the tree works against one shared mapper and its
		// factories.
		if (null == m_dsIMSAreaDelegateMapper) {
			m_dsIMSAreaDelegateMapper =
				new DSIMSAreaDelegateMapper (mapper);
		}

		if (null == m_dsIMSDatasetDelegateMapper) {
			m_dsIMSDatasetDelegateMapper =
				new DSIMSDatasetDelegateMapper (mapper);
		}

		if (null == m_dsIMSSegmentDelegateMapper) {
			m_dsIMSSegmentDelegateMapper =
				new DSIMSSegmentDelegateMapper (mapper);
		}

	}


	// mapping

	public void mapToPersistentModel (
					EObject persistentInstance,
					EObject transientInstance)
					throws MappingException,
									DSException {

		// call to sub-class to handle down-casting
		try {
			// The casts fail with ClassCastException if callers pass objects of other types. An
			// EndOfIteratorException raised anywhere in the cascade is rewrapped as a
			// MappingException with a localized message, and any other DSException propagates
			// unchanged.
			toPersistentModel (
							(DSIMSDatabase)persistentInstance,
							(IMSDatabase)transientInstance);
		}
		catch (
			EndOfIteratorException e1)
		{
			throw new MappingException (Messages.getString("MAPPING_METHOD_FAILURE"), e1); //$NON-NLS-1$
		}

	}


	/**
	 * No try block is needed here because fromPersistentModel declares no checked exceptions.
	 */
	public void mapFromPersistentModel (
					EObject transientInstance,
					EObject persistentInstance
					)
					throws MappingException
	{

		// call to sub-class to handle down-casting
		fromPersistentModel (
						(IMSDatabase)transientInstance,
						(DSIMSDatabase)persistentInstance);

	}


	public void fromPersistentModel (
					IMSDatabase toCopy,
					DSIMSDatabase fromCopy
					)
	{

		// inheritance, i.e. super class
		super.fromPersistentModel(toCopy, fromCopy);

		// common mapping
		m_mapper.mapCommon(toCopy, fromCopy);

		// The two models name this attribute differently: the persistent name becomes the
		// transient ReposName, and toPersistentModel maps it back the other way.
		toCopy.setReposName(
			fromCopy.getName());

		@SuppressWarnings("unchecked") EList fromCopyDSIMSAreas =
			fromCopy.getHas_DSIMSArea();
		// Transient children follow the order of the persistent list. Each new child is attached
		// to toCopy before its delegate fills it, and an empty persistent list leaves the
		// transient list untouched.
		for (int i = 0; i < fromCopyDSIMSAreas.size(); i++) {
			DSIMSArea dsIMSArea =
				(DSIMSArea)fromCopyDSIMSAreas.get(i);
			IMSArea imsArea = m_esFactory.createIMSArea();
			toCopy.getHasAreas().add(imsArea);
			m_dsIMSAreaDelegateMapper.fromPersistentModel (
							imsArea,
							dsIMSArea
							);
		}

		@SuppressWarnings("unchecked") EList fromCopyDSIMSDataset =
			fromCopy.getHas_DSIMSDataset();
		for (int i = 0; i < fromCopyDSIMSDataset.size(); i++) {
			DSIMSDataset dsIMSDataset =
				(DSIMSDataset)fromCopyDSIMSDataset.get(i);
			IMSDataset imsDataset = m_esFactory.createIMSDataset();
			toCopy.getHasDatasets().add(imsDataset);
			m_dsIMSDatasetDelegateMapper.fromPersistentModel (
							imsDataset,
							dsIMSDataset
							);
		}

		@SuppressWarnings("unchecked") EList fromCopyDSIMSSegment =
			fromCopy.getHas_DSIMSSegment();
		for (int i = 0; i < fromCopyDSIMSSegment.size(); i++) {
			DSIMSSegment dsIMSSegment =
				(DSIMSSegment)fromCopyDSIMSSegment.get(i);
			IMSSegment imsSegment = m_esFactory.createIMSSegment();
			toCopy.getHasSegments().add(imsSegment);
			m_dsIMSSegmentDelegateMapper.fromPersistentModel (
							imsSegment,
							dsIMSSegment
							);
		}

	}


	public void toPersistentModel (
					DSIMSDatabase toCopy,
					IMSDatabase fromCopy
					)
					throws DSException
	{

		// inheritance, i.e. super class
		super.toPersistentModel(toCopy, fromCopy);

		// common mapping
		m_mapper.mapCommon(toCopy, fromCopy);

		toCopy.setName(
			fromCopy.getReposName());

		// The synchroniser is looked up by class path through m_mapper.getInstance, with the
		// mapper passed as the only constructor argument. The same instance serves all three child
		// lists below.
		Object[] args = { m_mapper };
		RIDSynchroniser ridSync =
			(RIDSynchroniser)m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath, args);

		EList toDSIMSAreaList = toCopy.getHas_DSIMSArea();
		EList fromAreasList = fromCopy.getHasAreas();
		// The loop reads both lists with the same index, so it relies on sync leaving the
		// persistent list with at least as many entries as the transient one, paired by position.
		// For example, with 3 transient areas, the loop maps persistent entries 0, 1 and 2 against
		// transient entries 0, 1 and 2.
		ridSync.sync (toDSIMSAreaList, fromAreasList, m_dsPackage.getDSIMSArea());
		for (int i = 0; i < fromAreasList.size(); i++) {
			DSIMSArea dsIMSArea =
				(DSIMSArea)toDSIMSAreaList.get(i);
			IMSArea imsArea =
				(IMSArea)fromAreasList.get(i);
			m_dsIMSAreaDelegateMapper.toPersistentModel (dsIMSArea, imsArea);
		}

		EList toDSIMSDatasetList = toCopy.getHas_DSIMSDataset();
		EList fromDatasetsList = fromCopy.getHasDatasets();
		// Datasets follow the same rule as areas: synchronise first, then map by shared index.
		ridSync.sync (toDSIMSDatasetList, fromDatasetsList, m_dsPackage.getDSIMSDataset());
		for (int i = 0; i < fromDatasetsList.size(); i++) {
			DSIMSDataset dsIMSDataset =
				(DSIMSDataset)toDSIMSDatasetList.get(i);
			IMSDataset imsDataset =
				(IMSDataset)fromDatasetsList.get(i);
			m_dsIMSDatasetDelegateMapper.toPersistentModel (dsIMSDataset, imsDataset);
		}

		EList toDSIMSSegmentList = toCopy.getHas_DSIMSSegment();
		EList fromSegmentsList = fromCopy.getHasSegments();
		// Segments are done last, and each one cascades further through the segment delegate
		// mapper into its sources, fields, logical children and XD fields.
		ridSync.sync (toDSIMSSegmentList, fromSegmentsList, m_dsPackage.getDSIMSSegment());
		for (int i = 0; i < fromSegmentsList.size(); i++) {
			DSIMSSegment dsIMSSegment =
				(DSIMSSegment)toDSIMSSegmentList.get(i);
			IMSSegment imsSegment =
				(IMSSegment)fromSegmentsList.get(i);
			m_dsIMSSegmentDelegateMapper.toPersistentModel (dsIMSSegment, imsSegment);
		}

	}


}
