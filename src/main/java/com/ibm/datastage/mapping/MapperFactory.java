package com.ibm.datastage.mapping;

import com.ibm.datastage.g11n.Messages;
import com.ibm.datastage.jlog.DSJulLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;

/**
 * Creates the mapper objects between the EditServ package and the DataStageX package.
 * For each entry, a DataStageX to EditServ mapper and/or an EditServ to DataStageX
 * mapper is created, depending on the entry's direction flags.
 */
public final class MapperFactory 
{
  private static DSJulLogger logger_ = DSJulLogger.getLogger();

  /**
   * Creates the mapper objects for the input entries.
   * <p>Each entry is an Object[] holding the EditServ class, the DataStageX class,
   * whether EditServ to DataStageX mapping is allowed and whether DataStageX to
   * EditServ mapping is allowed.
   *
   * @param classesToMap
   *             The input entries to be used for mapping.
   * @param mapper
   *             The input mapper object.
   * @return The list of created mapper objects.
   * @throws MappingException Exception thrown if an error occurs during initialisation.
   */
  public static List createMapperObjects(List classesToMap, Mapper mapper) throws MappingException
  {
    // Each entry yields at most two mappers, one per direction, hence the doubled capacity.
    ArrayList mapperObjects = new ArrayList(classesToMap.size() * 2);

    try
    {
      Iterator it = classesToMap.iterator();

      while ( it.hasNext() )
      {
          BaseMapper modelMapper;
      	Object[] mapperEntry = (Object[])it.next();

        EClass editServEClass = (EClass)  mapperEntry[0];
        EClass dataStageXEClass = (EClass)mapperEntry[1];
        // Flags are unboxed. A null flag, a short entry or a wrong element type throws here and is
        // wrapped below.
        Boolean allowESToDS   = (Boolean) mapperEntry[2];
        Boolean allowDSToES   = (Boolean) mapperEntry[3];

        // For each entry the DataStageX-to-EditServ mapper is added before the
        // EditServ-to-DataStageX one. If two mappers report the same mapped class, the one later
        // in this list replaces the earlier in the registry.
        if ( allowDSToES )
        {
            modelMapper = new DataStageXToEditServMapper( dataStageXEClass, editServEClass, mapper );
            mapperObjects.add(modelMapper);
            logger_.debug( "Created mapper for " + modelMapper.getMappedClass().getName() + " to " + modelMapper.getTargetClass().getName() );
        } // if

        if ( allowESToDS )
        {
        	modelMapper = new EditServToDataStageXMapper( editServEClass, dataStageXEClass, mapper );
            mapperObjects.add(modelMapper);
            logger_.debug( "Created mapper for " + modelMapper.getMappedClass().getName() + " to " + modelMapper.getTargetClass().getName() );
        } // if
       } // while
      } // try

      catch (Exception e)
      {
          String msg =  Messages.getString("MapperFactory_FAILED_CREATE_MAP_OBJECTS");
          logger_.error(msg, e);
          throw new MappingException(msg, e);
      } // catch

    return mapperObjects;
    } // createMapperObjects
}
