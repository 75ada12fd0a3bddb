package com.ibm.datastage.mapping.util;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.delegates.dstage.common.XMetaRepositoryObjectDelegateMapper;
import com.ibm.iis.xmeta.client.exception.usage.InvalidUsageException;
import com.ibm.iis.xmeta.util.XMetaUtils;
import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Collection of utility methods for synchronising XMeta repository IDs in persistent semantic objects and
 * transient UI objects. These methods will only function correctly if the transient model objects contain correct
 * repository IDs, and if the persistent model objects for any given object type are sorted in RID order.
 * @see #switchRIDSyncUpdateOff()
 * @see #switchRIDSyncUpdateOn()
 */
public class RIDSynchroniser
{
   /**
    * All new persistent SPX model objects that don't have their RID yet are put in this collection for later update.
    */
   protected Collection m_objsWithoutRids = new BasicEList();

   /**
    * Off by default, so new persistent/transient pairs are queued for a later RID update only
    * after switchRIDSyncUpdateOn() has been called.
    */
   protected boolean m_canRidSyncUpdate = false;
   /**
    * These two fields are reset at the start of every public sync and clear method, so the getters
    * report only the most recent call.
    */
   private boolean m_modifiedPersistent;
   private int m_numPersistentDeleted;

   private EFactory m_pFactory; // persistent model factory
   private Mapper m_mapper;

   public RIDSynchroniser( Mapper mapper )
   {
      m_mapper = mapper;
      m_pFactory = mapper.getDataStageXFactory();
   }

   /**
    * Switching off does not empty the queue. Pairs already queued stay there, but
    * updateNewTransientObjsWithRids ignores them until the update is switched on again.
    */
   public void switchRIDSyncUpdateOff() { m_canRidSyncUpdate = false; } 

   public void switchRIDSyncUpdateOn() { m_canRidSyncUpdate = true; }

   /**
    * Syncs a single-valued reference. A null tObj deletes any existing target, and a null target
    * gets a newly created object. When both exist, pObj is returned unchanged and no attributes
    * are copied.
    */
   public XMetaRepositoryObject sync(XMetaRepositoryObject pObjContainer, XMetaRepositoryObject tObj, EReference pRef)
   {
      XMetaRepositoryObject pObj = (XMetaRepositoryObject) pObjContainer.eGet(pRef);
      m_modifiedPersistent = false;
      m_numPersistentDeleted = 0;

      if ( tObj == null )
      {
         if ( pObj != null )
         {
            removePersistent(pObj);
            pObjContainer.eSet(pRef, null);
            pObj = null;
         }
      }
      else if ( pObj == null )
      {
         // The reference's type must be an EClass that the current factory can instantiate.
         EClass pClass = (EClass) pRef.getEType();
         pObj = (XMetaRepositoryObject) m_pFactory.create(pClass);

         addPersistent(pObj, tObj);
         pObjContainer.eSet(pRef, pObj);
      }

      return pObj;
   }

   public void sync(EList pList, EList tList, EClass pClass)
   {
      sync(pList, tList, pClass, null, null);
   }

   /**
    * Same as {@link #sync(org.eclipse.emf.common.util.EList, org.eclipse.emf.common.util.EList, org.eclipse.emf.ecore.EClass)},
    * except that the model factory used for creating new objects can now be specified. We need to do this when
    * synchronising different types of persistent objects with the same transient objects.
    */
   public void sync(EList pList, EList tList, EClass pClass, EFactory pCreationFactory)
   {
      EFactory tempFactory = m_pFactory; // save old factory
      m_pFactory = pCreationFactory;
      sync(pList, tList, pClass, null, null);
      m_pFactory = tempFactory; // restore old factory
   }

   /**
    * Each transient object claims slot pPos in pList, either by keeping, moving or inserting an
    * object, and the tail is removed afterwards. For example, persistent RIDs [A,B,C] and
    * transient RIDs [B,"",C] give [B,A,C], then [B,new,A,C], then [B,new,C,A], and finally A is
    * removed.
    */
   public void sync(EList pList, EList tList, EClass pClass, EAttribute pAttr, Object matchValue)
   {
      m_modifiedPersistent = false;
      m_numPersistentDeleted = 0;

      int numTransient = tList.size();
      int numPersistent = pList.size();

      // Removal still honours pClass, pAttr and matchValue, so objects that do not match stay in
      // the list.
      if ( numTransient == 0 )
      {
         // The simple case for clearing the list
         if ( numPersistent > 0 )
            removePersistent(pList, 0, pClass, pAttr, matchValue);
         return;
      }

      // New objects get no RID here; their transients are filled in later through the queue.
      if ( numPersistent == 0 )
      {
         for ( int n=0; n < numTransient; n++ )
         {
            EObject eObj = m_pFactory.create(pClass);
            XMetaRepositoryObject transientObj = (XMetaRepositoryObject)tList.get(n);

            addPersistent(pList, eObj, transientObj, -1);
         }
         return; // nothing more to do
      }

      int pPos = 0; // position (not index - starting from 0) within pList where an object should be inserted

      for ( int tPos=0; tPos < numTransient; tPos++ ) // tPos -- position (not index - starting from 0) of current transient object
      {
         XMetaRepositoryObject tObj = (XMetaRepositoryObject)tList.get(tPos);
         XMetaRepositoryObject pObj = null;

         if ( pPos < numPersistent )
         {
            pObj = (XMetaRepositoryObject)pList.get(pPos);

            String tRid = MappingHandler.safelyGet(tObj.get_xmeta_repos_object_id()); // transient object's repository ID

            // An empty transient RID means there is nothing to match, so a new object is always
            // inserted.
            if ( tRid.equals("") )
            {
               /* add new object */

               EObject eObj = m_pFactory.create(pClass);
               addPersistent(pList, eObj, tObj, pPos);
               // Insertion shifts later objects down, so the count is kept in step with
               // pList.size().
               numPersistent++;
            }
            else // tRid has some value
            {
               // If getRid throws, pRid stays empty, so that object can never match a non-empty
               // tRid.
               String pRid = "";

               try
               {
                  pRid = MappingHandler.safelyGet(XMetaUtils.getRid(pObj)); // persistent object's repository ID
               }
               catch ( InvalidUsageException e ) { /* ignore */ }

               if ( !tRid.equals(pRid) )
               {
                  /* Repos IDs do not match so we have to move or add this object at pos */

                  boolean pObjFound = false;

                  // The search only looks past pPos, because every slot before pPos has already
                  // been claimed by an earlier transient.
                  for ( int n=pPos+1; n<numPersistent; n++ )
                  {
                     pObj = (XMetaRepositoryObject)pList.get(n);
                     pRid = "";

                     try
                     {
                        pRid = MappingHandler.safelyGet(XMetaUtils.getRid(pObj));
                     }
                     catch ( InvalidUsageException e ) { /* ignore */ }

                     if ( tRid.equals(pRid) )
                     {
                        /* persistent object is found somewhere in the list after pPos - move it to pPos */

                        movePersistent(pList, pObj, n, pPos);
                        pObjFound = true;
                        break;
                     }
                  }

                  if ( !pObjFound )
                  {
                     /* persistent object is not found in the list after pPos - insert a new persistent object here */

                     EObject eObj = m_pFactory.create(pClass);
                     addPersistent(pList, eObj, tObj, pPos);
                     numPersistent++;
                  }
               }
            }

            // The slot at pPos now belongs to tObj in every branch above, so pPos advances exactly
            // once per transient.
            pPos++; // used pPos - increment (it will be a note to insert the next new pObj after here too)
         }
         else
         {
            // Once pPos passes the existing objects, every remaining transient is appended.
            // Neither pPos nor numPersistent changes, so the tail removal below is skipped.
            EObject eObj = m_pFactory.create(pClass);
            addPersistent(pList, eObj, tObj, -1);
         }
      }

      // Positions from numTransient onward were never claimed. Only pClass instances that also
      // pass the pAttr/matchValue test are removed.
      if ( numTransient < numPersistent )
      {
         // Remove additional persistent objects
         removePersistent(pList, numTransient, pClass, pAttr, matchValue);
      }
   }

   /**
    * Synchronise the specified persistent and transient object lists. The lists are not assumed to be sorted by
    * repository ID and therefore resynchronised
    * @param pAttr  the persistent attribute to check for objects of interest
    * @param pValue the value this attribute must be set to in order for the object to be included in the list
    * @throws DSException
    */
   public void syncByAttr(EList pList, EList tList, EAttribute pAttr, Object pValue) throws DSException
   {
      // Pairs objects by order, not by RID. Matching persistent objects are overwritten from
      // transients, surplus matches are deleted, and surplus transients are appended.
      m_modifiedPersistent = false;
      m_numPersistentDeleted = 0;

      Iterator tIter = tList.iterator();

      for ( int n=0; n<pList.size(); n++ )
      {
         XMetaRepositoryObject pObj = (XMetaRepositoryObject)pList.get(n);
         boolean matched = true;

         if ( pAttr != null )
         {
            // When pAttr is given, every object in pList must have a non-null value for it,
            // because equals is called on that value.
            matched = pObj.eGet(pAttr).equals(pValue);
         }

         if ( matched )
         {
            if ( tIter.hasNext() )
            {
               // reuse this persistent object
               XMetaRepositoryObject tObj = (XMetaRepositoryObject)tIter.next();
               reusePersistent(pObj, tObj);
            }
            else
            {
               // remove the persistent object
               removePersistent(pObj);
               pList.remove(n);
               // Steps back so the object shifted into slot n is not skipped.
               n--;
            }
         }
      }

      // Add any new transient objects to the list

      while ( tIter.hasNext() )
      {
         // The transient object itself goes into pList and is marked for save. No persistent copy
         // is created and nothing is queued for a RID update.
         XMetaRepositoryObject pObj = (XMetaRepositoryObject)tIter.next();
         m_mapper.markForSave(pObj);
         pList.add(pObj);
         m_modifiedPersistent = true;
      }
   }

   public void clearByAttr(EList pList, EAttribute pAttr, Object pValue)
   {
      m_modifiedPersistent = false;
      m_numPersistentDeleted = 0;

      for ( int n=0; n<pList.size(); n++ )
      {
         XMetaRepositoryObject pObj = (XMetaRepositoryObject)pList.get(n);

         // pAttr must be non-null, and so must each object's value for it.
         if ( pObj.eGet(pAttr).equals(pValue) )
         {
            removePersistent(pObj);
            pList.remove(n);
            n--;
         }
      }
   }

   /**
    * Delete all objects in the list
    */
   public void clearList(EList pList)
   {
      m_modifiedPersistent = false;
      m_numPersistentDeleted = 0;

      // Everything is removed, whatever its class.
      removePersistent(pList, 0);
   }

   /**
    * Delete the target object reference
    */
   public void clearRef(XMetaRepositoryObject pObjContainer, EReference pRef)
   {
      m_modifiedPersistent = false;
      m_numPersistentDeleted = 0;

      XMetaRepositoryObject pObj = (XMetaRepositoryObject)pObjContainer.eGet(pRef);

      if ( pObj != null )
      {
         removePersistent(pObj);
         pObjContainer.eSet(pRef, null);
      }
   }

   public boolean getModifiedPersistent()
   {
      return m_modifiedPersistent;
   }

   public int getNumPersistentDeleted()
   {
      return m_numPersistentDeleted;
   }

   private void reusePersistent( XMetaRepositoryObject pObj, XMetaRepositoryObject tObj )
   {
      // Copy all model attributes (but not internal attributes) from the transient object to the persistent object

      Iterator iter = tObj.eClass().getEAllAttributes().iterator();

      while ( iter.hasNext() )
      {
         EAttribute eAttr = (EAttribute)iter.next();
         // Underscore-prefixed attributes are treated as internal, so pObj keeps its own values
         // for them. The attributes come from tObj's class, so pObj must have the same features.
         if ( !eAttr.getName().startsWith("_") ) // skip internal attributes
         {
            pObj.eSet(eAttr, tObj.eGet(eAttr));
         }
      }
   }

   /**
    * Move a persistent object in a feature list such that it is positioned at <code>toPos</code> instead of
    * <code>fromPos</code>
    */
   private void movePersistent(EList pList, EObject eObj, int fromPos, int toPos)
   {
      // EList.move takes the new position first and the old position second.
      pList.move(toPos, fromPos); // the method takes a position, not an index.
      m_modifiedPersistent = true;
   }

   /**
    * Adds a persistent object
    */
   private void addPersistent(EObject pObj, EObject tObj)
   {
      // The object is only queued here. The caller attaches it to the reference.
      putNewObjectsWithoutRids((XMetaRepositoryObject)pObj, (XMetaRepositoryObject) tObj);
      m_modifiedPersistent = true;
   }

   /**
    * Add the specified persistent object to the specified list at <code>pos</code> position (not index). If
    * <code>pos</code> is less than 0, the object is added to the end of the list. If <code>tObj</code> is not null,
    * the persistent and transient objects are queued for a later RID update
    */
   private void addPersistent(EList pList, EObject pObj, EObject tObj, int pos)
   {
      if ( pos < 0 )
      {
         pList.add(pObj);
      }
      else
      {
         pList.add(pos, pObj);
      }

      if( tObj != null )
      {
         putNewObjectsWithoutRids((XMetaRepositoryObject)pObj, (XMetaRepositoryObject) tObj);
      }

      m_modifiedPersistent = true;
   }

   /**
    * Remove persistent object by marking it for deletion
    */
   private void removePersistent(EObject pObj)
   {
      markForDeletion((XMetaRepositoryObject)pObj);
      m_numPersistentDeleted++;
      m_modifiedPersistent = true;
   }

   /**
    * Remove from the specified list all objects starting from position (not index) <code>startPos</code>
    */
   private void removePersistent(EList pList, int startPos)
   {
      for ( int n=startPos; n<pList.size(); n++ )
      {
         XMetaRepositoryObject pObj = (XMetaRepositoryObject)pList.get(n);
         markForDeletion(pObj);

         m_numPersistentDeleted++;
         pList.remove(n);
         // Compensates for the shift after removal, so the loop empties the list from startPos to
         // the end.
         n--;
         m_modifiedPersistent = true;
      }
   }

   /**
    * Removes from the specified list all objects of class <code>pClass</code> starting from position (not index)
    * <code>startPos</code>. If <code>pAttr</code> is not null, then an object will only be removed if its attribute
    * <code>pAttr</code> equals <code>matchValue</code>
    */
   private void removePersistent(EList pList, int startPos, EClass pClass, EAttribute pAttr, Object matchValue)
   {
      for ( int n=startPos; n<pList.size(); n++ )
      {
         XMetaRepositoryObject pObj = (XMetaRepositoryObject)pList.get(n);

         if ( pClass.isInstance(pObj) )
         {
            if ( pAttr != null )
            {
               Object pValue = pObj.eGet(pAttr);

               // Objects with a null attribute value are kept.
               if ( pValue == null || !pValue.equals(matchValue) )
               {
                  continue;
               }
            }

            markForDeletion(pObj);
            m_numPersistentDeleted++;
            pList.remove(n);
            n--;
            m_modifiedPersistent = true;
         }
      }
   }

   /**
    * Marks xObj for deletion. This is done using the mapper, as the list of objects to be deleted is maintained there
    */
   private void markForDeletion(XMetaRepositoryObject xObj)
   {
      m_mapper.markForDelete(xObj);
   }

   /**
    * Puts the XMeta persistent object into a collection for future update by {@link #updateNewTransientObjsWithRids}
    * @param persistentObj the persistent object
    * @param transientObj the corresponding transient object
    */
   public void putNewObjectsWithoutRids(XMetaRepositoryObject persistentObj, XMetaRepositoryObject transientObj)
   {
      // queue the pair only if RID sync update is switched on
      if (m_canRidSyncUpdate)
      {
         // The element order {persistent, transient} is relied on when the queue is read back.
         m_objsWithoutRids.add( new XMetaRepositoryObject[]{persistentObj, transientObj} );
      }
   }

   public void clearAllObjectsWithoutRids()
   {
      m_objsWithoutRids.clear();
   }

   /**
    * Copies repository IDs from the persistent objects to their corresponding transient objects. This method is used
    * for updating the intermediate transient objects that have been added to the UI model by
    * XMetaRepositoryObjectDelegateMapper with RIDs.
    */
   public void updateNewTransientObjsWithRids() throws DSException
   {
      //check if RID sync update is switched on and the queue exists
      if ( m_canRidSyncUpdate && m_objsWithoutRids != null )
      {
         // A DSException abandons the remaining pairs and is passed to the caller. The finally
         // block still clears the queue, so those pairs are not retried.
         try
         {
            XMetaRepositoryObjectDelegateMapper xMetaRepositoryObjectDelegateMapper = new XMetaRepositoryObjectDelegateMapper(m_mapper);

            for ( Iterator it  = m_objsWithoutRids.iterator(); it.hasNext();  )
            {
               // each element is an array of {persistent object, transient object}

               XMetaRepositoryObject[] objsWithoutRids = (XMetaRepositoryObject[]) it.next();
               XMetaRepositoryObject persistentObj = objsWithoutRids[0];
               XMetaRepositoryObject transientObj = objsWithoutRids[1];

               xMetaRepositoryObjectDelegateMapper.fromPersistentModel(transientObj, persistentObj);
            }
         }
         finally
         {
            m_objsWithoutRids.clear();
         }
      }
   }
}
