package com.ibm.datastage.mapping.delegates;

import DataStageX.DataStageXPackage;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MappingException;

import java.lang.reflect.Constructor;
import java.text.MessageFormat;

import org.eclipse.emf.ecore.EClass;

/**
 * Factory to create delegate mappers based upon two different types of model.
 */
public class DelegateMapperFactory
{
    /**
     * Create the delegate mapper from the preset path and package prefix. If the target or source package
     * is DSX, then the name of that class becomes the prefix of the delegate mapper class name. If neither
     * side is DSX, then this is considered an error.
     * 
     * @param source - source
     * @param target - target
     * @param mapper - mapper instance to be used
     * @return IDelegateMapper
     * @throws MappingException 
     */
    public static IDelegateMapper createDelegateMapper(EClass source, EClass target, Mapper mapper) throws MappingException
    {
        // (1) verify that the packages are different
        if (source.getEPackage() == target.getEPackage())
        {
            // Two EClasses from the same package are rejected before any name is built, because
            // the delegate class name comes from the one DSX side.
            throw new MappingException(
                Messages.getString("DelegateMapperFactory_SOURCE_TARGET_SAME_EPACKAGE")); //$NON-NLS-1$
        }

        // (2) figure out the name of the class in the delegate
        String tempName;
        // Source is checked before target, and the DSX EClass name is the prefix. For example,
        // DSColumnDefinition becomes
        // com.ibm.datastage.mapping.delegates.dstage.DSColumnDefinitionDelegateMapper.
        if (source.getEPackage() == DataStageXPackage.eINSTANCE)
        {
            tempName = source.getName();
        }
        else
        if (target.getEPackage() == DataStageXPackage.eINSTANCE)
        {
            tempName = target.getName();
        }
        else
        {
            // Neither side is a DSX class, so no delegate name can be formed.
            throw new MappingException(
                Messages.getString("DelegateMapperFactory_UNABLE_DETERMINE_DELEGATE_MAPPING")); //$NON-NLS-1$
        }

        // generate the expected class name
        tempName += "DelegateMapper"; //$NON-NLS-1$

        // generate path to instance
        String path = DelegateMapperFactory.class.getPackage().getName() + ".dstage." + tempName; //$NON-NLS-1$

        // (3) create the class for that delegate mapper
        Class<?> _class = null;
        try
        {
            // The delegate is found only by this computed name. Renaming a delegate or moving it
            // out of the dstage subpackage shows up only at run time as MAPPING_NOT_SUPPORTED.
            _class = Class.forName(path);
        }
        catch (ClassNotFoundException e)
        {
            throw new MappingException(
                MessageFormat.format(Messages.getString("DelegateMapperFactory_MAPPING_NOT_SUPPORTED"),
                                     source.getName(),
                                     target.getName(),
                                     path),
                e);
        }

        // (4) create an instance; class requires a single argument for the base mapper
        try
        {
            // The delegate needs a public constructor taking exactly a Mapper, and a new instance
            // is made on every call. Every failure here is reported as UNABLE_CREATE_INSTANCE,
            // including an exception from the constructor itself or a class that does not
            // implement IDelegateMapper.
            Constructor<?> constructor = _class.getConstructor(Mapper.class);
            return (IDelegateMapper)constructor.newInstance(mapper);
        }
        catch (Exception e)
        {
            throw new MappingException(MessageFormat.format(
                Messages.getString("DelegateMapperFactory_UNABLE_CREATE_INSTANCE"), //$NON-NLS-1$
                path), e);
        }
    }
}
