/*
 * Copies an IMSSenSeg between the DS persistent model and the ES model in both directions, and
 * passes each child SenFld to a DSIMSSenFldDelegateMapper. Reading from DS builds fresh ES
 * children in DS order. Writing back first aligns the DS child list to the ES list with a
 * RIDSynchroniser, then maps the pairs by position, all between the referencer's primeRef and
 * setRef calls.
 */
package com.ibm.datastage.mapping.delegates.dstage;

import DataStageX.DSIMSSenFld;
import DataStageX.DSIMSSenSeg;

import EditServ.IMSSenFld;
import EditServ.IMSSenSeg;

import com.ibm.datastage.exception.DSException;
import com.ibm.datastage.mapping.Mapper;
import com.ibm.datastage.mapping.MapperFullyQualifiedClassName;
import com.ibm.datastage.mapping.util.RIDSynchroniser;
import com.ibm.datastage.reference.ReferencerFullyQualifiedClassName;
import com.ibm.datastage.reference.referencers.DSIMSSenSegReferencer;

import org.eclipse.emf.common.util.EList;

public class DSIMSSenSegDelegateMapper extends DSIMSSubObjectDelegateMapper
{
  private DSIMSSenFldDelegateMapper 	m_dsIMSSenFldDelegateMapper = null;
  private DSIMSSenSegReferencer 	m_dsIMSSenSegReferencer = null;

  public DSIMSSenSegDelegateMapper(Mapper parentMapper) throws DSException
  {
    super(parentMapper);
    if (null == m_dsIMSSenFldDelegateMapper)
    {
      m_dsIMSSenFldDelegateMapper = (DSIMSSenFldDelegateMapper)new DSIMSSenFldDelegateMapper(parentMapper); 
    } 
    if (null == m_dsIMSSenSegReferencer)
    {
      // The referencer is loaded by class path through the parent mapper and gets the parent's
      // referencer as its only argument. It is initialised here, before toPersistentModel uses it.
      Object 	args[] = { parentMapper.getReferencer() }; 
      m_dsIMSSenSegReferencer = (DSIMSSenSegReferencer)parentMapper.getInstance(ReferencerFullyQualifiedClassName.DSIMSSenSegReferencerPath,args);
      m_dsIMSSenSegReferencer.init(); 
    }
  }

  public void fromPersistentModel(IMSSenSeg esIMSSenSeg, DSIMSSenSeg dsIMSSenSeg)
  { 
  	super.fromPersistentModel(esIMSSenSeg, dsIMSSenSeg); 


    	esIMSSenSeg.setName(dsIMSSenSeg.getName());
	esIMSSenSeg.setDescription(dsIMSSenSeg.getLongDescription());
    	m_mapper.mapCommon(esIMSSenSeg,dsIMSSenSeg);


    EList has_DSIMSSenFld = dsIMSSenSeg.getHas_DSIMSSenFld();
    for (int i=0; i<has_DSIMSSenFld.size(); i++)
    {
      DSIMSSenFld dsIMSSenFld = (DSIMSSenFld)has_DSIMSSenFld.get(i);
      IMSSenFld esIMSSenFld = m_esFactory.createIMSSenFld();
      // Each ES field is appended before it is filled, so ES order follows DS order.
      esIMSSenSeg.getHasSenFlds().add(esIMSSenFld);
      m_dsIMSSenFldDelegateMapper.fromPersistentModel(esIMSSenFld,dsIMSSenFld);
    }

  }

  public void toPersistentModel(DSIMSSenSeg dsIMSSenSeg, IMSSenSeg esIMSSenSeg) throws DSException
  { 
    m_dsIMSSenSegReferencer.primeRef(dsIMSSenSeg);


    super.toPersistentModel(dsIMSSenSeg, esIMSSenSeg); 

    String name = esIMSSenSeg.getName();
    // A null ES name is stored as an empty string, so the DS name is never null.
    if (name == null)
      name = "";
    dsIMSSenSeg.setName(name);
    dsIMSSenSeg.setLongDescription(esIMSSenSeg.getDescription());
   
 

    m_mapper.mapCommon(dsIMSSenSeg,esIMSSenSeg);


   
    Object[] 		args1 = { m_mapper };
    RIDSynchroniser     rs = (RIDSynchroniser)m_mapper.getInstance(MapperFullyQualifiedClassName.RIDSynchroniserPath,args1); 


    EList newDSRelation = dsIMSSenSeg.getHas_DSIMSSenFld();
    EList esRelation = esIMSSenSeg.getHasSenFlds();

    rs.sync(newDSRelation,esRelation,m_dsPackage.getDSIMSSenFld());


    // The loop is bounded by the ES list and reads the DS list at the same index. It therefore
    // needs sync to leave at least as many DS entries, in matching order: with 3 ES fields, DS
    // entries 0 to 2 are each overwritten from the ES field at the same position.
    for (int i = 0; i < esRelation.size(); i++)
    {

      DSIMSSenFld newDSRole = (DSIMSSenFld)newDSRelation.get(i);
      IMSSenFld   esRole    = (IMSSenFld)esRelation.get(i);
      m_dsIMSSenFldDelegateMapper.toPersistentModel(newDSRole,esRole);
    }


    // setRef runs only after every child field has been written.
    m_dsIMSSenSegReferencer.setRef(dsIMSSenSeg);


  } 
}
