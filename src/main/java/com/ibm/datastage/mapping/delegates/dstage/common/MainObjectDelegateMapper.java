/*
 * Maps the fields that main objects share, such as name, descriptions, the system or read-only
 * flag and aliases, between MainObject-based model types and many persisted types, in both
 * directions. Each overload first calls the superclass and then copies its own fields. In the
 * to-persistent direction each overload ends with the object tracer ensuring a non-null name and
 * logging it, so the name must be set before those calls. Descriptions go through
 * DescriptionHandler, either as one description or as a short and long pair, and aliases go
 * through AliasHandler only for ProjectObject and BaseColumn.
 */
package com.ibm.datastage.mapping.delegates.dstage.common;

import ASCLModel.MainObject;

import DataStageX.DSIMSSubObject;
import DataStageX.DSStageRecord;

import EditServ.Annotation;
import EditServ.BaseColumn;
import EditServ.ContainerDefn;
import EditServ.IMSSubObject;
import EditServ.JobDefn;
import EditServ.JobObject;
import EditServ.NameType;
import EditServ.Parameters;
import EditServ.ProjectObject;
import EditServ.Record;
import EditServ.RtnArgument;
import EditServ.StagePropType;
import EditServ.StageVar;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.EndOfIteratorException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.util.AliasHandler;
import com.ibm.datastage.mapping.util.DescriptionHandler;

public class MainObjectDelegateMapper extends XMetaRepositoryObjectDelegateMapper {

	/**
	 * Shared with subclasses; obtained from the mapper with no constructor arguments.
	 */
	protected DescriptionHandler m_descriptionHandler;
	/**
	 * Created with the mapper as its only constructor argument; used only by the ProjectObject and
	 * BaseColumn overloads.
	 */
	private AliasHandler m_aliasHandler_;

	/**
	 * Both handlers are fetched from the mapper rather than constructed here, and the overloads
	 * below rely on them being set.
	 */
	public MainObjectDelegateMapper(Mapper mapper) throws DSException {
		super(mapper);

		m_descriptionHandler = (DescriptionHandler) mapper
		    .getInstance(MapperFullyQualifiedClassName.DescriptionHandlerPath);
		m_aliasHandler_ = (AliasHandler) mapper.getInstance(
		    MapperFullyQualifiedClassName.AliasHandlerPath,
		    new Object[] { mapper });
	}

	protected void toPersistentModel(MainObject toCopy,
	    JobDefn fromCopy) {
		// The cast selects the ProjectObject overload, which leaves the name unset for a JobDefn;
		// the name is then taken from getName() and the tracer checks it again.
		toPersistentModel(toCopy, (ProjectObject) fromCopy);

		toCopy.setName(fromCopy.getName());
		m_objectTracer.ensureNonNullName(toCopy);
		m_objectTracer.logToPersistentName(toCopy, "[post-setName]");
	}

	protected void toPersistentModel(MainObject toCopy,
	    ContainerDefn fromCopy) {
		// Same pattern as the JobDefn overload: ProjectObject fields first, then the name from
		// getName().
		toPersistentModel(toCopy, (ProjectObject) fromCopy);

		toCopy.setName(fromCopy.getName());
		m_objectTracer.ensureNonNullName(toCopy);
		m_objectTracer.logToPersistentName(toCopy, "[post-setName]");
	}

	protected void toPersistentModel(MainObject toCopy,
	    ProjectObject fromCopy) {
		super.toPersistentModel(toCopy, fromCopy);

		// The short and long descriptions are stored as a pair; fromPersistentModel reads them
		// back with unpersist2DescriptionsShort and unpersist2DescriptionsLong.
		m_descriptionHandler.persist2Descriptions(toCopy,
		    fromCopy.getShortDesc(), fromCopy.getDescription());

		if (!(fromCopy instanceof JobDefn)
		    && !(fromCopy instanceof ContainerDefn)) {
			// job and container definitions set their name from getName() instead
			toCopy.setName(fromCopy.getID());
		}

		// readOnly becomes isSystem; fromPersistentModel copies it back with setReadOnly.
		toCopy.setIsSystem(fromCopy.getReadOnly());

		m_aliasHandler_.toPersistentModel(toCopy, fromCopy);

		m_objectTracer.ensureNonNullName(toCopy);
		m_objectTracer.logToPersistentName(toCopy);
	}

	/**
	 * BaseColumn keeps a single description and has no read-only flag, so isSystem is not set
	 * here.
	 */
	protected void toPersistentModel(MainObject toCopy,
	    BaseColumn fromCopy) {
		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setName(fromCopy.getName());
		m_descriptionHandler.persist1Description(toCopy,
		    fromCopy.getDescription());

		m_aliasHandler_.toPersistentModel(toCopy, fromCopy);

		m_objectTracer.ensureNonNullName(toCopy);
		m_objectTracer.logToPersistentName(toCopy);
	}

	/**
	 * Copies only the read-only flag; no name is set here before ensureNonNullName runs.
	 */
	protected void toPersistentModel(DSIMSSubObject toCopy,
	    IMSSubObject fromCopy) {
		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setIsSystem(fromCopy.getReadOnly());

		m_objectTracer.ensureNonNullName(toCopy);
		m_objectTracer.logToPersistentName(toCopy);
	}

	/**
	 * JobObject, like Record below, pairs a single description with the read-only flag.
	 */
	protected void toPersistentModel(MainObject toCopy,
	    JobObject fromCopy) {
		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setName(fromCopy.getName());
		m_descriptionHandler.persist1Description(toCopy,
		    fromCopy.getDescription());
		toCopy.setIsSystem(fromCopy.getReadOnly());

		m_objectTracer.ensureNonNullName(toCopy);
		m_objectTracer.logToPersistentName(toCopy);
	}

	/**
	 * Same fields as the JobObject overload, for stage records; this overload declares
	 * EndOfIteratorException and DSException.
	 */
	protected void toPersistentModel(DSStageRecord toCopy, Record fromCopy)
	    throws EndOfIteratorException, DSException {
		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setName(fromCopy.getName());
		m_descriptionHandler.persist1Description(toCopy,
		    fromCopy.getDescription());
		toCopy.setIsSystem(fromCopy.getReadOnly());

		m_objectTracer.ensureNonNullName(toCopy);
		m_objectTracer.logToPersistentName(toCopy);
	}

	protected void fromPersistentModel(JobDefn toCopy,
	    MainObject fromCopy) {
		// The cast routes through the ProjectObject overload first, so the name set here is
		// applied after the ID, and the tracer logs the final name.
		fromPersistentModel((ProjectObject) toCopy, fromCopy);
		toCopy.setName(fromCopy.getName());
		m_objectTracer.logFromPersistentName(fromCopy, "[post-setName]");
	}

	protected void fromPersistentModel(ContainerDefn toCopy,
	    MainObject fromCopy) {
		fromPersistentModel((ProjectObject) toCopy, fromCopy);
		toCopy.setName(fromCopy.getName());
		m_objectTracer.logFromPersistentName(fromCopy, "[post-setName]");
	}

	protected void fromPersistentModel(ProjectObject toCopy,
	    MainObject fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);

		toCopy.setShortDesc(m_descriptionHandler
		    .unpersist2DescriptionsShort(fromCopy));

		// The ID is restored from the name: a ProjectObject with ID "R1" is stored with name "R1"
		// and comes back with ID "R1". For a JobDefn or ContainerDefn the ID is also set from the
		// name, which came from getName().
		toCopy.setID(fromCopy.getName());
		toCopy.setDescription(m_descriptionHandler
		    .unpersist2DescriptionsLong(fromCopy));
		toCopy.setReadOnly(fromCopy.getIsSystem());
		m_aliasHandler_.fromPersistentModel(toCopy, fromCopy);

		m_objectTracer.logFromPersistentName(fromCopy);
	}

	/**
	 * Reverse of the BaseColumn overload; the alias handler copies aliases back.
	 */
	protected void fromPersistentModel(BaseColumn toCopy,
	    MainObject fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);

		toCopy.setName(fromCopy.getName());
		toCopy.setDescription(m_descriptionHandler
		    .unpersist1Description(fromCopy));
		m_aliasHandler_.fromPersistentModel(toCopy, fromCopy);

		m_objectTracer.logFromPersistentName(fromCopy);
	}

	protected void fromPersistentModel(IMSSubObject toCopy,
	    DSIMSSubObject fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);

		toCopy.setReadOnly(fromCopy.getIsSystem());
		m_objectTracer.logFromPersistentName(fromCopy);
	}

	protected void fromPersistentModel(JobObject toCopy,
	    MainObject fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);

		toCopy.setName(fromCopy.getName());
		toCopy.setDescription(m_descriptionHandler
		    .unpersist1Description(fromCopy));
		toCopy.setReadOnly(fromCopy.getIsSystem());

		m_objectTracer.logFromPersistentName(fromCopy);
	}

	protected void fromPersistentModel(Record toCopy, DSStageRecord fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);

		toCopy.setName(fromCopy.getName());
		toCopy.setDescription(m_descriptionHandler
		    .unpersist1Description(fromCopy));
		toCopy.setReadOnly(fromCopy.getIsSystem());

		m_objectTracer.logFromPersistentName(fromCopy);
	}

	/**
	 * NameType carries only a name, with no description or flag.
	 */
	protected void fromPersistentModel(NameType toCopy,
	    MainObject fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);

		toCopy.setName(fromCopy.getName());

		m_objectTracer.logFromPersistentName(fromCopy);
	}

	protected void toPersistentModel(MainObject toCopy,
	    NameType fromCopy) {
		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setName(fromCopy.getName());
		m_objectTracer.ensureNonNullName(toCopy);
		m_objectTracer.logToPersistentName(toCopy);
	}

	protected void fromPersistentModel(RtnArgument toCopy,
	    MainObject fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);

		toCopy.setName(fromCopy.getName());
		// RtnArgument's single description lives in desc rather than description.
		toCopy.setDesc(m_descriptionHandler.unpersist1Description(fromCopy));

		m_objectTracer.logFromPersistentName(fromCopy);
	}

	protected void toPersistentModel(MainObject toCopy,
	    RtnArgument fromCopy) {
		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setName(fromCopy.getName());
		m_descriptionHandler.persist1Description(toCopy, fromCopy.getDesc());

		m_objectTracer.ensureNonNullName(toCopy);
		m_objectTracer.logToPersistentName(toCopy);
	}

	protected void fromPersistentModel(StagePropType toCopy,
	    MainObject fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);

		// description and helpText are the short and long halves of the description pair, matching
		// the StagePropType toPersistentModel overload below.
		toCopy.setName(fromCopy.getName());
		toCopy.setDescription(m_descriptionHandler
		    .unpersist2DescriptionsShort(fromCopy));
		toCopy.setHelpText(m_descriptionHandler
		    .unpersist2DescriptionsLong(fromCopy));

		m_objectTracer.logFromPersistentName(fromCopy);
	}

	protected void toPersistentModel(MainObject toCopy,
	    StagePropType fromCopy) {
		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setName(fromCopy.getName());
		m_descriptionHandler.persist2Descriptions(toCopy,
		    fromCopy.getDescription(), fromCopy.getHelpText());

		m_objectTracer.ensureNonNullName(toCopy);
		m_objectTracer.logToPersistentName(toCopy);
	}

	protected void fromPersistentModel(Parameters toCopy,
	    MainObject fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);

		// Same pairing as StagePropType, with helpTxt as the long description.
		toCopy.setName(fromCopy.getName());
		toCopy.setDescription(m_descriptionHandler
		    .unpersist2DescriptionsShort(fromCopy));
		toCopy.setHelpTxt(m_descriptionHandler
		    .unpersist2DescriptionsLong(fromCopy));

		m_objectTracer.logFromPersistentName(fromCopy);
	}

	protected void toPersistentModel(MainObject toCopy,
	    Parameters fromCopy) {
		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setName(fromCopy.getName());
		m_descriptionHandler.persist2Descriptions(toCopy,
		    fromCopy.getDescription(), fromCopy.getHelpTxt());

		m_objectTracer.ensureNonNullName(toCopy);
		m_objectTracer.logToPersistentName(toCopy);
	}

	/**
	 * StageVar uses a single description, persisted with persist1Description in the overload
	 * below.
	 */
	protected void fromPersistentModel(StageVar toCopy,
	    MainObject fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);

		toCopy.setName(fromCopy.getName());
		toCopy.setDescription(m_descriptionHandler
		    .unpersist1Description(fromCopy));

		m_objectTracer.logFromPersistentName(fromCopy);
	}

	protected void toPersistentModel(MainObject toCopy,
	    StageVar fromCopy) {
		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setName(fromCopy.getName());
		m_descriptionHandler.persist1Description(toCopy,
		    fromCopy.getDescription());

		m_objectTracer.ensureNonNullName(toCopy);
		m_objectTracer.logToPersistentName(toCopy);
	}

	/**
	 * Annotations map only the name and the flag; no description is copied in either direction.
	 */
	protected void fromPersistentModel(Annotation toCopy,
	    MainObject fromCopy) {
		super.fromPersistentModel(toCopy, fromCopy);

		toCopy.setName(fromCopy.getName());
		toCopy.setReadOnly(fromCopy.getIsSystem());

		m_objectTracer.logFromPersistentName(fromCopy);
	}

	protected void toPersistentModel(
	    MainObject toCopy, Annotation fromCopy) {
		super.toPersistentModel(toCopy, fromCopy);

		toCopy.setName(fromCopy.getName());
		toCopy.setIsSystem(fromCopy.getReadOnly());

		m_objectTracer.ensureNonNullName(toCopy);
		m_objectTracer.logToPersistentName(toCopy);
	}
}
