/*
 * Converts a routine between its persistent DataStageX form (DSRoutine) and its transient EditServ
 * form (Routine), in both directions. The generic entry points cast their EObjects and call
 * toPersistentModel or fromPersistentModel. Each of those runs the superclass mapping and the
 * mapper's common mapping first. It then walks the argument list and the dependency list, handing
 * each element pair to a child delegate, and maps the meta bag last. The child delegates are built
 * in the constructor and reused by every call on this instance.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSExternalDependency;
import DataStageX.DSParameterDef;
import DataStageX.DSRoutine;

import EditServ.Routine;
import EditServ.RtnArgument;
import EditServ.RtnDepend;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.MappingException;
import com.ibm.datastage.mapping.delegates.IDelegateMapper;
import com.ibm.datastage.mapping.delegates.dstage.common.FunctionDelegateMapper;
import com.ibm.datastage.mapping.util.RIDSynchroniser;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class DSRoutineDelegateMapper extends FunctionDelegateMapper
    implements IDelegateMapper
{
    /**
     * Child delegates for the routine's parts: parameter definitions, external dependencies,
     * function calls and the meta bag.
     */
    protected DSParameterDefDelegateMapper m_dsParameterDefDelegateMapper = null;
    protected DSExternalDependencyDelegateMapper m_dsExternalDependencyDelegateMapper = null;
    protected DSFunctionCallDelegateMapper m_dsFunctionCallDelegateMapper = null;
    private DSMetaBagDelegateMapper m_dsMetaBagDelegateMapper = null;

    public DSRoutineDelegateMapper(Mapper mapper) throws DSException
    {
        super(mapper);

        if (m_dsParameterDefDelegateMapper == null)
        {
            m_dsParameterDefDelegateMapper = new DSParameterDefDelegateMapper(mapper);
        }

        if (m_dsExternalDependencyDelegateMapper == null)
        {
            m_dsExternalDependencyDelegateMapper = new DSExternalDependencyDelegateMapper(mapper);
        }

        if (m_dsFunctionCallDelegateMapper == null)
        {
            m_dsFunctionCallDelegateMapper = new DSFunctionCallDelegateMapper(mapper);
        }

        if (m_dsMetaBagDelegateMapper == null)
        {
            m_dsMetaBagDelegateMapper = new DSMetaBagDelegateMapper(mapper);
        }
    }

    /**
     * Any exception from toPersistentModel is wrapped in a MappingException with the localized
     * failure message, including a ClassCastException when the arguments are not a DSRoutine and a
     * Routine.
     */
    public void mapToPersistentModel(EObject persistentInstance, EObject transientInstance)
        throws MappingException
    {
        try
        {
            toPersistentModel((DSRoutine)persistentInstance, (Routine)transientInstance);
        }
        catch (Exception dsex)
        {
            throw new MappingException(Messages.getString("MAPPING_METHOD_FAILURE"), dsex);
        }
    }

    /**
     * Unlike the persisting direction, nothing is wrapped here, so a DSException or a
     * ClassCastException from the casts reaches the caller unchanged.
     */
    public void mapFromPersistentModel(EObject transientInstance, EObject persistentInstance)
        throws MappingException, DSException
    {
        fromPersistentModel((Routine)transientInstance, (DSRoutine)persistentInstance);
    }

    public void toPersistentModel(DSRoutine toCopy, Routine fromCopy) throws DSException
    {
        super.toPersistentModel(toCopy, fromCopy);
        m_mapper.mapCommon((EObject)toCopy, (EObject)fromCopy);

        Object[] args = { m_mapper };
        // The synchroniser is obtained by class path through the mapper, with the mapper as its
        // only constructor argument.
        RIDSynchroniser ridSync = (RIDSynchroniser)m_mapper.getInstance(
            MapperFullyQualifiedClassName.RIDSynchroniserPath, args);

        EList toParameterDefList = toCopy.getHas_ParameterDef();
        EList fromArgumentsList = fromCopy.getArguments();
        // The loop below reads toParameterDefList.get(i) for every index of the argument list, so
        // it relies on sync leaving the persistent list at least as long as the argument list.
        ridSync.sync(toParameterDefList, fromArgumentsList, m_dsPackage.getDSParameterDef());

        // Elements are paired by position: argument 0 is mapped onto parameter definition 0,
        // argument 1 onto definition 1, and so on.
        for (int i = 0; i < fromArgumentsList.size(); i++)
        {
            DSParameterDef dsParameterDef = (DSParameterDef)toParameterDefList.get(i);
            RtnArgument rtnArgument = (RtnArgument)fromArgumentsList.get(i);

            m_dsParameterDefDelegateMapper.toPersistentModel(dsParameterDef, rtnArgument);
        }

        EList toDSExternalDependencyList = toCopy.getHas_DSExternalDependency();
        EList fromDependenciesList = fromCopy.getDependencies();
        // The dependencies are synchronised and paired by position in the same way as the
        // arguments above.
        ridSync.sync(toDSExternalDependencyList, fromDependenciesList, m_dsPackage
            .getDSExternalDependency());

        for (int i = 0; i < fromDependenciesList.size(); i++)
        {
            DSExternalDependency dsExternalDependency = (DSExternalDependency)toDSExternalDependencyList
                .get(i);
            RtnDepend rtnDepend = (RtnDepend)fromDependenciesList.get(i);

            m_dsExternalDependencyDelegateMapper
                .toPersistentModel(dsExternalDependency, rtnDepend);
        }

        // The meta bag delegate receives the owning routine and the DSRoutine meta bag feature,
        // together with the transient meta bag.
        m_dsMetaBagDelegateMapper.toPersistentModel(toCopy, m_dsPackage
            .getDSRoutine_Has_DSMetaBag(), fromCopy.getMetaBag());

    }

    /**
     * The argument and dependency lists are not cleared first, so each new RtnArgument or
     * RtnDepend is appended after any element already present.
     */
    public void fromPersistentModel(Routine toCopy, DSRoutine fromCopy) throws DSException
    {
        super.fromPersistentModel(toCopy, fromCopy);
        m_mapper.mapCommon((EObject)toCopy, (EObject)fromCopy);

        EList parameterDefList = fromCopy.getHas_ParameterDef();

        for (int i = 0; i < parameterDefList.size(); i++)
        {
            DSParameterDef dsParameterDef = (DSParameterDef)parameterDefList.get(i);
            RtnArgument argument = m_esFactory.createRtnArgument();
            // The new argument is attached to the routine before the delegate fills it, so the
            // delegate works on an element that already belongs to toCopy.
            toCopy.getArguments().add(argument);

            m_dsParameterDefDelegateMapper.fromPersistentModel(argument, dsParameterDef);
        }

        EList externalDependencyList = fromCopy.getHas_DSExternalDependency();

        for (int i = 0; i < externalDependencyList.size(); i++)
        {
            DSExternalDependency dsExternalDependency = (DSExternalDependency)externalDependencyList
                .get(i);

            RtnDepend rtnDepend = m_esFactory.createRtnDepend();
            toCopy.getDependencies().add(rtnDepend);
            m_dsExternalDependencyDelegateMapper.fromPersistentModel(rtnDepend,
                dsExternalDependency);
        }

        // The meta bag is mapped last, after all arguments and dependencies have been added.
        m_dsMetaBagDelegateMapper.fromPersistentModel(toCopy.getMetaBag(),
            fromCopy.getHas_DSMetaBag());
    }

}
