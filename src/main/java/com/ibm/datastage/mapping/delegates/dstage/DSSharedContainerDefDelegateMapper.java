/*
 * Maps a shared container definition between its persistent DSSharedContainerDef form and its
 * transient ContainerDefn form. Persisting first resets the derivation referencer and the link
 * handler's deflate list, then runs the container mapping and copies the ID, category, namespace
 * and job type. It then synchronises and maps the design view, resolves constraint and
 * source-column references, and deflates each collected link through JobGraphDeflator.
 * Flow-variable references are set last. Loading attaches a new, empty container view before the
 * superclass mapping and fills it from the design view when one exists. The referencers and the
 * deflator are created once in the constructor and shared by every call on this instance.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSDesignView;
import DataStageX.DSLink;
import DataStageX.DSSharedContainerDef;

import EditServ.ContainerDefn;
import EditServ.ContainerView;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.exception.EndOfIteratorException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.ContainerDefDelegateMapper;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.referencers.DSFlowVariableReferencer;
import com.ibm.datastage.reference.referencers.DerivationAndConstraintReferencer;
import com.ibm.datastage.repository.JobGraphDeflator;
import com.ibm.datastage.repository.JobObjectLoaderException;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

public class DSSharedContainerDefDelegateMapper extends ContainerDefDelegateMapper implements
    IDelegateMapper
{
    private DSDesignViewDelegateMapper m_dsDesignViewDelegateMapper = null;

    /**
     * The referencers hold state across calls; the derivation referencer is re-initialised at the
     * start of each toPersistentModel.
     */
    private DerivationAndConstraintReferencer m_derivationAndConstraintReferencer = null;
    private DSFlowVariableReferencer m_dsFlowVariableReferencer = null;
    private JobGraphDeflator m_jobGraphDeflator = null;

    public DSSharedContainerDefDelegateMapper(Mapper mapper) throws DSException
    {
        super(mapper);

        if (m_dsDesignViewDelegateMapper == null)
        {
            m_dsDesignViewDelegateMapper = new DSDesignViewDelegateMapper(mapper);
        }

        if (m_derivationAndConstraintReferencer == null)
        {
            // Both referencers are obtained by class path through the mapper, with the mapper's
            // own referencer as the constructor argument.
            Object[] args = { mapper.getReferencer() };
            m_derivationAndConstraintReferencer = (DerivationAndConstraintReferencer)mapper
                .getInstance(
                    ReferencerFullyQualifiedClassName.DerivationAndConstraintReferencerPath,
                    args);
        }

        if (m_dsFlowVariableReferencer == null)
        {
            Object[] args = { mapper.getReferencer() };
            m_dsFlowVariableReferencer = (DSFlowVariableReferencer)mapper.getInstance(
                ReferencerFullyQualifiedClassName.DSFlowVariableReferencerPath, args);
            // Only the flow-variable referencer is initialised here; the derivation referencer is
            // set up by reInit on each persisting call instead.
            m_dsFlowVariableReferencer.init();
        }

        m_jobGraphDeflator = new JobGraphDeflator(mapper.getIDSAccess());
    }

    /**
     * Only iterator and job-object-loader exceptions are wrapped in a MappingException; a
     * DSException or a runtime exception propagates unchanged.
     */
    public void mapToPersistentModel(EObject persistentInstance, EObject transientInstance)
        throws MappingException, DSException
    {
        try
        {
            toPersistentModel((DSSharedContainerDef)persistentInstance,
                (ContainerDefn)transientInstance);
        }
        catch (EndOfIteratorException eoiex)
        {
            throw new MappingException(Messages.getString("MAPPING_METHOD_FAILURE"), eoiex);
        }
        catch (JobObjectLoaderException jolex)
        {
            throw new MappingException(Messages.getString("MAPPING_METHOD_FAILURE"), jolex);
        }

    }

    public void mapFromPersistentModel(EObject transientInstance, EObject persistentInstance)
        throws MappingException, DSException
    {
        fromPersistentModel((ContainerDefn)transientInstance,
            (DSSharedContainerDef)persistentInstance);
    }

    public void toPersistentModel(DSSharedContainerDef toCopy, ContainerDefn fromCopy)
        throws JobObjectLoaderException, DSException
    {
        // Both resets come before the superclass mapping, so the deflation loop below sees only
        // links added during this call.
        m_derivationAndConstraintReferencer.reInit();
        m_linkHandler.initDeflateLinkList();

        super.toPersistentModel(toCopy, fromCopy);

        // The transient ID is stored as the persistent internal ID; fromPersistentModel copies it
        // back the other way.
        toCopy.setInternalID(fromCopy.getID());
        toCopy.setCategory(fromCopy.getCategory());
        toCopy.setDSNameSpace(fromCopy.getDSNameSpace());
        m_mapper.mapCommon((EObject)toCopy, (EObject)fromCopy);

        toCopy.setDSJobType(fromCopy.getJobType());

        Object[] args = { m_mapper };
        RIDSynchroniser ridSync = (RIDSynchroniser)m_mapper.getInstance(
            MapperFullyQualifiedClassName.RIDSynchroniserPath, args);

        ContainerView esView = fromCopy.getHasView();
        // sync may return null, in which case the design view mapping is skipped and the container
        // is persisted without view contents.
        DSDesignView dsView = (DSDesignView)ridSync.sync(toCopy, esView, m_dsPackage
            .getDSSharedContainerDef_Has_DSDesignView());
        if (dsView != null)
        {
            m_dsDesignViewDelegateMapper.toPersistentModel(dsView, esView);
        }

        // Constraint references and source-column fix-ups run after the design view is mapped and
        // before any link is deflated.
        m_derivationAndConstraintReferencer.setConstraintRefs(toCopy);
        m_derivationAndConstraintReferencer.fixupSourceColumns(toCopy);
        // Now deflate the (Ref)Links
        Iterator i = m_linkHandler.getDeflateLinksIterator();
        while (i.hasNext())
        {
            m_jobGraphDeflator.deflateLink((DSLink)i.next());
        }
        // The list is cleared once its links are deflated, so later calls on this shared instance
        // start without stale links.
        m_linkHandler.clearDeflateLinkList();
        // Now set the Derivation to Source column(s) refs - for columns
        m_derivationAndConstraintReferencer.setSrcColRefs(toCopy);
        // Flow-variable references are resolved last, after links are deflated and source-column
        // references are set.
        m_dsFlowVariableReferencer.setRefs(toCopy);
    }

    public void fromPersistentModel(ContainerDefn toCopy, DSSharedContainerDef fromCopy)
        throws DSException
    {
        // The view is created and attached before the superclass mapping, so toCopy already has a
        // view during that mapping; the view stays empty when fromCopy has no design view.
        ContainerView esView = m_esFactory.createContainerView();
        toCopy.setHasView(esView);

        super.fromPersistentModel(toCopy, fromCopy);

        toCopy.setID(fromCopy.getInternalID());
        toCopy.setCategory(fromCopy.getCategory());
        toCopy.setDSNameSpace(fromCopy.getDSNameSpace());
        m_mapper.mapCommon((EObject)toCopy, (EObject)fromCopy);

        DSDesignView dsView = fromCopy.getHas_DSDesignView();
        if (dsView != null)
        {
            m_dsDesignViewDelegateMapper.fromPersistentModel(esView, dsView);
        }
    }
}
