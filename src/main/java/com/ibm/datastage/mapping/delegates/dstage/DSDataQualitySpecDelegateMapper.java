/*
 * Maps QSRuleAssembly objects to and from persistent DSDataQualitySpec objects. The generic
 * mapTo/mapFromPersistentModel entry points cast their EObjects and call the typed methods. Those
 * methods run the base-class mapping first, then copy the category and namespace, apply mapCommon,
 * and pass the meta bag to a DSMetaBagDelegateMapper. On save, the referencer brackets the
 * mapping: primeRef runs before any field is copied and setRef runs after the meta bag, so the
 * referencer sees the fully mapped object.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSDataQualitySpec;

import EditServ.QSRuleAssembly;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.EndOfIteratorException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.DataQualitySpecDelegateMapper;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.referencers.DSDataQualitySpecReferencer;

import org.eclipse.emf.ecore.EObject;

public class DSDataQualitySpecDelegateMapper extends DataQualitySpecDelegateMapper implements IDelegateMapper
{
    /**
     * Maps the meta bag child of the specification in both directions.
     */
    private DSMetaBagDelegateMapper m_dsMetaBagDelegateMapper;

    /**
     * Gets the mapper's referencer, is initialised once in the constructor, and is used around
     * every save.
     */
    private DSDataQualitySpecReferencer m_dsDataQualitySpecReferencer;

    public DSDataQualitySpecDelegateMapper(Mapper mapper) throws DSException
    {
        super(mapper);

        if (m_dsMetaBagDelegateMapper == null)
        {
            // get the delegate mapper instance
            m_dsMetaBagDelegateMapper = (DSMetaBagDelegateMapper) mapper.getInstance(
                    MapperFullyQualifiedClassName.DSMetaBagDelegateMapperPath, new Object[] { mapper });
        }

        m_dsMetaBagDelegateMapper = new DSMetaBagDelegateMapper(mapper);

        if (m_dsDataQualitySpecReferencer == null)
        {
            // get the dsDataQualitySpecReferencer instance
            m_dsDataQualitySpecReferencer = (DSDataQualitySpecReferencer) mapper.getInstance(
                    ReferencerFullyQualifiedClassName.DSDataQualitySpecReferencerPath,
                    new Object[] { mapper.getReferencer() });
            // init must complete before any primeRef or setRef call made by toPersistentModel.
            m_dsDataQualitySpecReferencer.init();
        }
    }

    /**
     * persistentInstance must be a DSDataQualitySpec and transientInstance a QSRuleAssembly, or
     * the casts throw ClassCastException.
     */
    @Override
    public void mapToPersistentModel(EObject persistentInstance, EObject transientInstance) throws MappingException,
            DSException
    {
        try
        {
            toPersistentModel((DSDataQualitySpec) persistentInstance, (QSRuleAssembly) transientInstance);
        }
        catch (EndOfIteratorException e)
        {
            // Only EndOfIteratorException is wrapped, with a localised message and the original
            // cause; other DSExceptions pass through unchanged.
            throw new MappingException(Messages.getString("MAPPING_METHOD_FAILURE"), e);
        }
    }

    @Override
    public void mapFromPersistentModel(EObject transientInstance, EObject persistentInstance) throws MappingException
    {
        fromPersistentModel((QSRuleAssembly) transientInstance, (DSDataQualitySpec) persistentInstance);
    }

    @Override
    public void fromPersistentModel(QSRuleAssembly toCopy, DSDataQualitySpec fromCopy)
    {
        // Base-class fields come first, followed by the DataStage-specific category and namespace.
        super.fromPersistentModel(toCopy, fromCopy);
        toCopy.setCategory(fromCopy.getCategory());
        toCopy.setDSNameSpace(fromCopy.getDSNameSpace());
        m_mapper.mapCommon(toCopy, fromCopy);

        // The persistent meta bag is copied into the meta bag object that the transient assembly
        // already holds.
        m_dsMetaBagDelegateMapper.fromPersistentModel(toCopy.getMetaBag(), fromCopy.getHas_DSMetaBag());
    }

    @Override
    public void toPersistentModel(DSDataQualitySpec toCopy, QSRuleAssembly fromCopy) throws DSException
    {
        // prime the referencer for this object before mapping
        m_dsDataQualitySpecReferencer.primeRef(toCopy);

        super.toPersistentModel(toCopy, fromCopy);
        toCopy.setCategory(fromCopy.getCategory());
        toCopy.setDSNameSpace(fromCopy.getDSNameSpace());
        m_mapper.mapCommon(toCopy, fromCopy);

        // Passing the owner and its containment reference lets the meta-bag mapper attach the bag
        // under this specification.
        m_dsMetaBagDelegateMapper.toPersistentModel(toCopy, m_dsPackage.getDSDataQualitySpec_Has_DSMetaBag(),
                fromCopy.getMetaBag());

        // set references in referencer
        m_dsDataQualitySpecReferencer.setRef(toCopy);
    }
}
