package com.ibm.datastage.mapping.delegates.dstage;

import ASCLModel.ODBCTypeEnum;
import ASCLModel.TypeCodeEnum;

import DataStageX.DSDataItemProps;
import DataStageX.DSParameterDef;
import DataStageX.DSStageParamProps;
import DataStageX.DataStageXFactory;

import EditServ.MetaColumn;
import EditServ.NameType;
import EditServ.Parameters;
import EditServ.RtnArgument;
import EditServ.StagePropType;
import EditServ.Transform;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.delegates.dstage.common.ParameterDefDelegateMapper;
import com.ibm.datastage.mapping.util.DataTypeHandler;
import com.ibm.datastage.mapping.util.DescriptionHandler;
import com.ibm.datastage.mapping.util.KeyHandler;
import com.ibm.datastage.mapping.util.MappingHandler;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.referencers.DSParameterDefReferencer;

/**
 * This delegate performs mappings for DSParameterDef.
 * 
 * It provides mapping methods for mapping, in both directions, between
 * 
 * <UL>
 * <LI>DSParameterDef and MetaColumn
 * <LI>DSParameterDef and NameType
 * <LI>DSParameterDef and Transform
 * <LI>DSParameterDef and Parameters
 * <LI>DSParameterDef and RtnArgument
 * <LI>DSParameterDef and StagePropType
 * </UL>
 * 
 */
public class DSParameterDefDelegateMapper extends
        ParameterDefDelegateMapper {

    /**
     * Holds the DSDataItemProps mappings used by the MetaColumn and RtnArgument directions.
     */
    private DSDataItemPropsDelegateMapper m_dsDataItemPropsDelegateMapper;

    /**
     * Holds the DSStageParamProps mappings used only by the StagePropType directions.
     */
    private DSStageParamPropsDelegateMapper m_dsStageParamPropsDelegateMapper;

    /**
     * Every toPersistentModel here calls primeRef on this referencer before writing any field and
     * setRef after the last field is written.
     */
    private DSParameterDefReferencer m_dsParameterDefReferencer;

    /**
     * Each direction uses it to map the data type, so it is needed by every overload except
     * NameType and Transform.
     */
    private DataTypeHandler m_dataTypeHandler;

    /**
     * Used only by the MetaColumn and RtnArgument directions to map the 'Key' field.
     */
    private KeyHandler m_keyHandler;

    /**
     * Used only by the Parameters directions, for the description and display caption.
     */
    private DescriptionHandler m_descriptionHandler;

    /**
     * Construct the delegate mapper.
     * 
     * @param mapper Reference to parent instance.
     * 
     * @throws DSException
     */
    public DSParameterDefDelegateMapper(Mapper mapper) throws DSException {

        // The base class must be built first, since the delegates below take the same mapper and
        // the referencer comes from mapper.getReferencer().
        super(mapper);

        if (m_dsDataItemPropsDelegateMapper == null) {
            m_dsDataItemPropsDelegateMapper = new DSDataItemPropsDelegateMapper(
                    mapper);
        }

        if (m_dsStageParamPropsDelegateMapper == null) {
            m_dsStageParamPropsDelegateMapper = new DSStageParamPropsDelegateMapper(
                    mapper);
        }

        // The referencer is created reflectively from its class path with the mapper's referencer
        // as the only constructor argument.
        if (m_dsParameterDefReferencer == null) {

            Object[] args = { mapper.getReferencer() };

            m_dsParameterDefReferencer = (DSParameterDefReferencer) mapper
                    .getInstance(
                            ReferencerFullyQualifiedClassName.DSParameterDefReferencerPath,
                            args);

            // init runs once here, before any primeRef or setRef call made by the mapping methods.
            m_dsParameterDefReferencer.init();
        }

        // Obtain a reference to the data type handler used in mapping.
        if (m_dataTypeHandler == null) {

            Object[] args = { mapper };

            m_dataTypeHandler = (DataTypeHandler) mapper.getInstance(
                    MapperFullyQualifiedClassName.DataTypeHandlerPath, args);
        }

        // Obtain a reference to the key handler used in mapping.
        if (m_keyHandler == null) {

            m_keyHandler = (KeyHandler) mapper.getInstance(
                    MapperFullyQualifiedClassName.KeyHandlerPath,
                    new Object[] { mapper });
        }

        // Obtain a reference to the description handler used in
        // mapping.
        if (m_descriptionHandler == null) {

            m_descriptionHandler = new DescriptionHandler();
        }
    }

    /**
     * Direction: DSParameterDef => MetaColumn <BR>
     * <BR>
     * 
     * Map an in memory persistent DSParameterDef to an in memory transient
     * MetaColumn
     * 
     * @param toCopy MetaColumn
     * @param fromCopy DSParameterDef
     * 
     * @throws DSException
     */
    public void fromPersistentModel(MetaColumn toCopy, DSParameterDef fromCopy)
            throws DSException {

        // The base mapping runs first; the data item props, data type and key mappings below then
        // refine the same MetaColumn.
        super.fromPersistentModel(toCopy, fromCopy);

        // fromCopy is a persistent DSParameterDef, but the properties are
        // held within a DSDataItemProps. This will provide a
        // default empty DSDataItemProps if one does not already exist
        DSDataItemProps dsDataItemProps = fromCopy.getHas_DSDataItemProps();
        // The empty props are only a local default and are never attached to fromCopy, so reading
        // never changes the persistent object.
        if (dsDataItemProps == null) {
            dsDataItemProps = DataStageXFactory.eINSTANCE.createDSDataItemProps();
        }
        m_dsDataItemPropsDelegateMapper.fromPersistentModel(toCopy,
                dsDataItemProps);

        // This method of the DataTypeHandler will perform the necessary mappings
        // to get the data type and post process the classes with the relevant
        // items in the ESModel data type list.
        m_dataTypeHandler.fromCMToES(fromCopy, toCopy);

        // This method of the KeyHandler will determine the value of the 'Key'
        // field.
        m_keyHandler.fromPersistentIsKey(toCopy, fromCopy);

        // Map the data element name to the data type of the MetaColumn.
        toCopy.setDataType(fromCopy.getDataElementName());
    }

    /**
     * Direction: MetaColumn => DSParameterDef <BR>
     * <BR>
     * 
     * Map an in memory transient MetaColumn to an in memory persistent
     * DSParameterDef
     * 
     * @param toCopy DSParameterDef
     * @param fromCopy MetaColumn
     * 
     * @throws DSException
     */
    public void toPersistentModel(DSParameterDef toCopy, MetaColumn fromCopy)
            throws DSException {

        // Primed before any field is written; setRef at the end of the method closes the same
        // pass.
        m_dsParameterDefReferencer.primeRef(toCopy);

        // The base class writes the common fields first, and the steps below may overwrite them.
        super.toPersistentModel(toCopy, fromCopy);
        // ///////////////////////////////////////////////////////////////////////
        // toCopy is a persistent DSParameterDef, but the properties are held
        // within a DSDataItemProps. This will provide a default empty
        // DSDataItemProps if one does not already exist, else an
        // existing one will be re-used.
        boolean newDSDataItemProps = false;
        DSDataItemProps dsDataItemProps = toCopy.getHas_DSDataItemProps();
        // The flag records that these props were created here rather than already owned by toCopy,
        // and dontPersistEmptyProps relies on it.
        if (dsDataItemProps == null) {
            dsDataItemProps = DataStageXFactory.eINSTANCE.createDSDataItemProps();
            newDSDataItemProps = true;
        }
        // The props are filled before the data type handler runs, because that handler takes them
        // as its third argument.
        m_dsDataItemPropsDelegateMapper.toPersistentModel(dsDataItemProps,
                fromCopy);

        // This method of the DataTypeHandler will perform the necessary mapping
        // to get the data type. This also post-processes the mappings along the
        // ESModel data type list.
        m_dataTypeHandler.fromESToCM(fromCopy, toCopy, dsDataItemProps);

        // This method of the KeyHandler will determine the value of the 'Key'
        // field.
        m_keyHandler.toPersistentIsKey(toCopy, fromCopy);

        // Map the data type of the MetaColumn to the data element name.
        toCopy.setDataElementName(MappingHandler.nullIfEmpty(fromCopy
                .getDataType()));

        // setRef comes after all field writes and before the empty props check. Any new field
        // mapping belongs above this line.
        m_dsParameterDefReferencer.setRef(toCopy);
        // The new props are not attached to toCopy by this method; attaching them, or not, is left
        // to this call.
        m_dsDataItemPropsDelegateMapper.dontPersistEmptyProps(toCopy,
                dsDataItemProps, newDSDataItemProps);

    }

    /**
     * Direction: DSParameterDef => NameType <BR>
     * <BR>
     * 
     * Map an in memory persistent DSParameterDef to an in memory transient
     * NameType
     * 
     * @param toCopy NameType
     * @param fromCopy DSParameterDef
     */
    public void fromPersistentModel(NameType toCopy, DSParameterDef fromCopy) {

        // Only the data element name is mapped beyond the base fields; no data type or key
        // handling happens in this direction.
        super.fromPersistentModel(toCopy, fromCopy);

        // Map the data element name to the type of the NameType.
        toCopy.setType(fromCopy.getDataElementName());
    }

    /**
     * Direction: NameType => DSParameterDef <BR>
     * <BR>
     * 
     * Map an in memory transient NameType to an in memory persistent
     * DSParameterDef
     * 
     * @param toCopy DSParameterDef
     * @param fromCopy NameType
     * 
     * @throws DSException
     */
    public void toPersistentModel(DSParameterDef toCopy, NameType fromCopy)
            throws DSException {

        m_dsParameterDefReferencer.primeRef(toCopy);

        super.toPersistentModel(toCopy, fromCopy);

        // Map the type of the NameType to the data element name.
        toCopy.setDataElementName(MappingHandler.nullIfEmpty(fromCopy.getType()));

        // The type code and ODBC type are always forced to string and VARCHAR, whatever the base
        // mapping wrote.
        toCopy.setTypeCode(TypeCodeEnum.STRING_LITERAL);

        toCopy.setODBCType(ODBCTypeEnum.VARCHAR_LITERAL);

        m_dsParameterDefReferencer.setRef(toCopy);
    }

    /**
     * Direction: DSParameterDef => Transform <BR>
     * <BR>
     * 
     * Map an in memory persistent DSParameterDef to an in memory transient
     * Transform
     * 
     * @param toCopy Transform
     * @param fromCopy DSParameterDef
     */
    public void fromPersistentModel(Transform toCopy,
            DSParameterDef fromCopy) {

        // As with NameType, the output type is the only field mapped beyond the base fields.
        super.fromPersistentModel(toCopy, fromCopy);

        // Map the data element name to the output type of the Transform.
        toCopy.setOutputType(fromCopy.getDataElementName());
    }

    /**
     * Direction: Transform => DSParameterDef <BR>
     * <BR>
     * 
     * Map an in memory transient Transform to an in memory persistent
     * DSParameterDef
     * 
     * @param toCopy DSParameterDef
     * @param fromCopy Transform
     * 
     * @throws DSException
     */
    public void toPersistentModel(DSParameterDef toCopy, Transform fromCopy)
            throws DSException {

        m_dsParameterDefReferencer.primeRef(toCopy);

        super.toPersistentModel(toCopy, fromCopy);

        // Map the output type of the Transform to the data element name.
        toCopy.setDataElementName(MappingHandler.nullIfEmpty(fromCopy
                .getOutputType()));

        // The type code and ODBC type are always forced to string and VARCHAR, as in the NameType
        // direction.
        toCopy.setTypeCode(TypeCodeEnum.STRING_LITERAL);

        toCopy.setODBCType(ODBCTypeEnum.VARCHAR_LITERAL);

        // Function return name is implied, it's not explicitly specified.
        toCopy.setName("<return>");

        // setRef runs after the fixed name is set, so the referencer sees "<return>" rather than
        // any name written by the base mapping.
        m_dsParameterDefReferencer.setRef(toCopy);
    }

    /**
     * Direction: DSParameterDef => RtnArgument <BR>
     * <BR>
     * 
     * Map an in memory persistent DSParameterDef to an in memory transient
     * RtnArgument
     * 
     * @param toCopy RtnArgument
     * @param fromCopy DSParameterDef
     * 
     * @throws DSException
     */
    public void fromPersistentModel(RtnArgument toCopy,
            DSParameterDef fromCopy) throws DSException {

        // This follows the MetaColumn direction but maps no data element name.
        super.fromPersistentModel(toCopy, fromCopy);

        // fromCopy is a persistent DSParameterDef, but the properties are
        // held within a DSDataItemProps. This will provide a
        // default empty DSDataItemProps if one does not already exist
        DSDataItemProps dsDataItemProps = fromCopy.getHas_DSDataItemProps();
        // The empty props are only a local default and are never attached to fromCopy, so reading
        // never changes the persistent object.
        if (dsDataItemProps == null) {
            dsDataItemProps = DataStageXFactory.eINSTANCE.createDSDataItemProps();
        }
        m_dsDataItemPropsDelegateMapper.fromPersistentModel(toCopy,
                dsDataItemProps);

        // This method of the DataTypeHandler will perform the necessary mapping
        // to get the data type. This also post-processes the mappings along the
        // ESModel data type list.
        m_dataTypeHandler.fromCMToES(fromCopy, toCopy);

        // This method of the KeyHandler will determine the value of the 'Key'
        // field.
        m_keyHandler.fromPersistentIsKey(toCopy, fromCopy);
    }

    /**
     * Direction: RtnArgument => DSParameterDef <BR>
     * <BR>
     * 
     * Map an in memory transient RtnArgument to an in memory persistent
     * DSParameterDef
     * 
     * @param toCopy DSParameterDef
     * @param fromCopy RtnArgument
     * 
     * @throws DSException
     */
    public void toPersistentModel(DSParameterDef toCopy,
            RtnArgument fromCopy) throws DSException {

        // Same sequence as the MetaColumn direction: primeRef, base mapping, props, data type,
        // key, setRef, then the empty props check.
        m_dsParameterDefReferencer.primeRef(toCopy);

        super.toPersistentModel(toCopy, fromCopy);
        // ///////////////////////////////////////////////////////////////////////
        // toCopy is a persistent DSParameterDef, but the properties are held
        // within a DSDataItemProps. This will provide a default empty
        // DSDataItemProps if one does not already exist, else an
        // existing one will be re-used.
        boolean newDSDataItemProps = false;
        DSDataItemProps dsDataItemProps = toCopy.getHas_DSDataItemProps();
        if (dsDataItemProps == null) {
            dsDataItemProps = DataStageXFactory.eINSTANCE.createDSDataItemProps();
            // The flag records that these props were created here; dontPersistEmptyProps uses it
            // to tell them from props toCopy already owned.
            newDSDataItemProps = true;
        }
        m_dsDataItemPropsDelegateMapper.toPersistentModel(dsDataItemProps,
                fromCopy);

        // This method of the DataTypeHandler will perform the necessary mapping
        // to get the data type. This also post-processes the mappings along the
        // ESModel data type list.
        m_dataTypeHandler.fromESToCM(fromCopy, toCopy, dsDataItemProps);

        // This method of the KeyHandler will determine the value of the 'Key'
        // field.
        m_keyHandler.toPersistentIsKey(toCopy, fromCopy);

        // setRef must stay after all field writes and before the empty props check, matching the
        // MetaColumn direction.
        m_dsParameterDefReferencer.setRef(toCopy);
        m_dsDataItemPropsDelegateMapper.dontPersistEmptyProps(toCopy,
                dsDataItemProps, newDSDataItemProps);

    }

    /**
     * Direction: DSParameterDef => StagePropType <BR>
     * <BR>
     * 
     * Map an in memory persistent DSParameterDef to an in memory transient
     * StagePropType
     * 
     * @param toCopy StagePropType
     * @param fromCopy DSParameterDef
     */
    public void fromPersistentModel(StagePropType toCopy,
            DSParameterDef fromCopy) {

        // The base mapping runs before mapCommon, and the name set below overwrites whatever
        // either of them wrote.
        super.fromPersistentModel(toCopy, fromCopy);
        
        m_mapper.mapCommon(toCopy, fromCopy);

        // The property name may have a trailing space in the persistent model.
        // It should be removed while mapping to the transient model.
        String persistentName = MappingHandler
                .unpersistTrailingSpace(fromCopy.getName());

        // A null result leaves the name already set by the steps above.
        if (persistentName != null) {
            toCopy.setName(persistentName);
        }

        // Unlike DSDataItemProps in the other directions, no empty default is made here when the
        // persistent object has no DSStageParamProps.
        DSStageParamProps dsStageParamProps = fromCopy
                .getHas_DSStageParamProps();

        m_dsStageParamPropsDelegateMapper.fromPersistentModel(toCopy,
                dsStageParamProps);

        // This method of the DataTypeHandler will perform the necessary mapping
        // to get the data type. This also post-processes the mappings along the
        // ESModel data type list.
        m_dataTypeHandler.fromCMToES(fromCopy, toCopy);
    }

    /**
     * Direction: StagePropType => DSParameterDef <BR>
     * <BR>
     * 
     * Map an in memory transient StagePropType to an in memory persistent
     * DSParameterDef
     * 
     * @param toCopy DSParameterDef
     * @param fromCopy StagePropType
     * 
     * @throws DSException
     */
    public void toPersistentModel(DSParameterDef toCopy, StagePropType fromCopy)
            throws DSException {

        // primeRef runs before any field is written, as in every other toPersistentModel here.
        m_dsParameterDefReferencer.primeRef(toCopy);

        super.toPersistentModel(toCopy, fromCopy);
        
        m_mapper.mapCommon(toCopy, fromCopy);

        // The property name may end with a space in the persistent model. In
        // the transient model trailing spaces will have already been removed
        // while mapping to the transient model. It should be added back to the
        // persistent model now.
        String persistentName = MappingHandler
                .persistTrailingSpace(fromCopy.getName());

        // A null result leaves the name already set by the base mapping and mapCommon.
        if (persistentName != null) {
            toCopy.setName(persistentName);
        }

        DSStageParamProps dsStageParamProps = toCopy
                .getHas_DSStageParamProps();

        // Unlike DSDataItemProps, new stage param props are attached to toCopy at once and are
        // kept even if they stay empty.
        if (dsStageParamProps == null) {

            dsStageParamProps = m_dsFactory.createDSStageParamProps();

            toCopy.setHas_DSStageParamProps(dsStageParamProps);
        }

        m_dsStageParamPropsDelegateMapper.toPersistentModel(
                dsStageParamProps, fromCopy);

        // This method of the DataTypeHandler will perform the necessary mapping
        // to get the data type. This also post-processes the mappings along the
        // ESModel data type list.
        m_dataTypeHandler.fromESToCM(fromCopy, toCopy);

        // setRef comes last because no empty props check follows in this direction.
        m_dsParameterDefReferencer.setRef(toCopy);
    }

    /**
     * Direction: DSParameterDef => Parameters <BR>
     * <BR>
     * 
     * Map an in memory persistent DSParameterDef to an in memory transient
     * Parameters
     * 
     * @param toCopy Parameters
     * @param fromCopy DSParameterDef
     */
    public void fromPersistentModel(Parameters toCopy,
            DSParameterDef fromCopy) {

        super.fromPersistentModel(toCopy, fromCopy);

        // The valid list is passed as is, with no null or empty handling.
        toCopy.setListValues(fromCopy.getValidList());

        // Unpersist the description and display caption.
        m_descriptionHandler.unpersistDisplayCaption(fromCopy, toCopy);

        // This method of the DataTypeHandler will perform the necessary mapping
        // to get the data type. This also post-processes the mappings along the
        // ESModel data type list.
        m_dataTypeHandler.fromCMToES(fromCopy, toCopy);
    }

    /**
     * Direction: Parameters => DSParameterDef <BR>
     * <BR>
     * 
     * Map an in memory transient Parameters to an in memory persistent
     * DSParameterDef
     * 
     * @param toCopy DSParameterDef
     * @param fromCopy Parameters
     * 
     * @throws DSException
     */
    public void toPersistentModel(DSParameterDef toCopy, Parameters fromCopy)
            throws DSException {

        // primeRef runs before any field is written; setRef below closes the pass.
        m_dsParameterDefReferencer.primeRef(toCopy);

        super.toPersistentModel(toCopy, fromCopy);

        toCopy.setValidList(fromCopy.getListValues());

        // Persist the description and display caption.
        m_descriptionHandler.persistDisplayCaption(toCopy, fromCopy);

        // This method of the DataTypeHandler will perform the necessary mapping
        // to get the data type. This also post-processes the mappings along the
        // ESModel data type list.
        m_dataTypeHandler.fromESToCM(fromCopy, toCopy);

        // setRef comes after all field writes and before the empty props check.
        m_dsParameterDefReferencer.setRef(toCopy);

        // This path creates no props, so it passes whatever toCopy already holds (possibly null)
        // with the flag false.
        m_dsDataItemPropsDelegateMapper.dontPersistEmptyProps(toCopy,
                toCopy.getHas_DSDataItemProps(), false);

    }
}
